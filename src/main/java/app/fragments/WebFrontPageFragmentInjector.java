/*
 * Hilt_WebFrontPageFragment casts its component to this type to inject WebFrontPageFragment.
 */
package app.fragments;

public interface WebFrontPageFragmentInjector {
  void inject(WebFrontPageFragment webFrontPageFragment);
}
