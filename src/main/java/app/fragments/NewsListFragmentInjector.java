/*
 * Hilt_NewsListFragment casts its component to this type to inject NewsListFragment.
 */
package app.fragments;

public interface NewsListFragmentInjector {
  void inject(NewsListFragment newsListFragment);
}
