/*
 * Entry point the component implements to fill a DetailFragment's fields.
 */
package app.fragments;

public interface DetailFragmentInjector {
    public void inject(DetailFragment fragment);
}
