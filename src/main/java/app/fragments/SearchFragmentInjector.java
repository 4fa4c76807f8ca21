/*
 * Lets the component inject a SearchFragment; Hilt_SearchFragment calls it once.
 */
package app.fragments;

public interface SearchFragmentInjector {
    public void inject(SearchFragment fragment);
}
