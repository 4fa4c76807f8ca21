package app.fragments;

/**
 * Component side that injects a WebFrontPageFragment.
 */
public interface HomeFragmentInjectorTwo {
  void inject(WebFrontPageFragment webFrontPageFragment);
}
