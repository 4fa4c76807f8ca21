package app.fragments;

import api.ArticleApi;

/**
 * Sets WebFrontPageFragment's package-private API field.
 */
public final class WebFrontPageFragmentMembers {
  public static void injectHelper(WebFrontPageFragment instance, ArticleApi helper) {
    // Overwrites any earlier value.
    instance.articleApiService = helper;
  }
}
