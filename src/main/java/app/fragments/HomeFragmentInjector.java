/*
 * Hilt_HomeFragment casts its component to this type to inject HomeFragment.
 */
package app.fragments;

public interface HomeFragmentInjector {
  void inject(HomeFragment homeFragment);
}
