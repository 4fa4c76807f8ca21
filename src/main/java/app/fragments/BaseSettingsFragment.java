/*
 * Gives a ToolbarFragment subclass Hilt injection. Either onAttach overload builds a context
 * wrapper and calls inject(), which casts the lazily created component to
 * NotificationSettingsInjector and injects this instance as a NotificationSettingsFragment.
 * getContext() and the layout inflater hand out wrapped contexts, and the ViewModel factory is
 * routed through Hilt.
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

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract class BaseSettingsFragment extends ToolbarFragment implements GeneratedComponentManager {

  private ContextWrapper hiltContext;
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();
  private boolean injected = false;

  private void initComponentContext() {
    if (hiltContext == null) {
      // Built from the base context only once; later calls keep the first wrapper.
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = hiltContext;
    // Rejects a re-attach to a different activity than the one the existing wrapper was built for,
    // failing with this message.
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
    // Null only when the fragment has neither a base context nor a wrapper yet.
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
    return inflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check under the lock keeps concurrent first callers from creating two
        // managers.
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
      // Flagged before the call, so the second overload or a later attach does not inject again.
      injected = true;
      ((NotificationSettingsInjector) generatedComponent())
          .inject((NotificationSettingsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed on as the delegate of the returned factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
