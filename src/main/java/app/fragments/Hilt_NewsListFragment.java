/*
 * Connects NewsListFragment to Hilt. Attaching builds a context wrapper around the host context
 * and injects NewsListFragment's members through NewsListFragmentInjector. The component is
 * fetched from a FragmentComponentManager that is created on first use and then reused. The
 * wrapper is never cleared, so getContext() keeps returning it once it exists.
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

abstract class Hilt_NewsListFragment extends Fragment implements GeneratedComponentManager {

  private ContextWrapper hiltContext;
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();
  private boolean injected = false;

  private void initComponentContext() {
    if (hiltContext == null) {
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = hiltContext;
    // The existing wrapper, if any, must resolve to the same activity being attached; a different
    // one fails this check.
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
    // Only a fragment that was never attached and has no base context gets null here.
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
    // The static from() returns the inflater of a wrapper built around this inflater and fragment,
    // so inflated views use that context.
    return inflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked inside the lock so only one manager is created, even when threads race.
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
    // Set first, so this instance's members are injected once however often attach runs.
    if (!injected) {
      injected = true;
      ((NewsListFragmentInjector) generatedComponent())
          .inject((NewsListFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
