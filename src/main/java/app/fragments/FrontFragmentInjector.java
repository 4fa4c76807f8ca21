/*
 * Injection entry point that fills in a FrontFragment's dependencies.
 */
package app.fragments;

public interface FrontFragmentInjector {
    void inject(FrontFragment frontFragment);
}
