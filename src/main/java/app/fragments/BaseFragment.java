/*
 * Base for a Hilt-injected fragment. On first attach it wraps the host context in a
 * component-aware wrapper and injects the fragment's members once through the fragment component.
 * It then serves that wrapper from getContext and from the layout inflater. The component manager
 * is built lazily under a lock and supplies the component that inject views as
 * FrontFragmentInjector, so the running instance must be a FrontFragment. getContext returns
 * nothing useful until the fragment has been attached.
 */
package app.fragments;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract class BaseFragment extends Fragment implements GeneratedComponentManager {

  private ContextWrapper hiltContext;
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();
  private boolean injected = false;

  /**
   * The base context is wrapped only once, and later attaches keep that first wrapper, which is
   * why onAttach(Activity) checks that the activity has not changed.
   */
  private void initComponentContext() {
    if (hiltContext == null) {
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = hiltContext;
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // This is null only before the first attach; once the wrapper exists it is returned even after
    // the base context is gone.
    if (super.getContext() == null && hiltContext == null) {
      return null;
    }
    initComponentContext();
    return hiltContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clone the inflater using the ContextWrapper
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // from is LayoutInflater's static factory, so the result is a fresh inflater over the wrapped
    // context, and views inflated by this fragment can reach its component.
    return inflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so the other onAttach overload or a later re-attach does
      // not inject a second time.
      injected = true;
      ((FrontFragmentInjector) generatedComponent())
          .inject((FrontFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
