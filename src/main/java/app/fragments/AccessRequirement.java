/*
 * Names three access levels: subscription required, login required, or none.
 */
package app.fragments;

public enum AccessRequirement {
    SUBSCRIPTION_REQUIRED,
    LOGIN_REQUIRED,
    NO_ACCESS_REQUIREMENT

}
