/*
 * Connects WebFrontPageFragment to Hilt. Attaching wraps the host context and injects
 * WebFrontPageFragment's members through WebFrontPageFragmentInjector. The component comes from a
 * lazily created FragmentComponentManager that is shared by generatedComponent(), inject() and the
 * ViewModel factory.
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

public abstract class Hilt_WebFrontPageFragment extends Fragment implements GeneratedComponentManager {

  private ContextWrapper hiltContext;
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();
  private boolean injected = false;

  /**
   * Package-private, so only classes in app.fragments can extend this public class.
   */
  Hilt_WebFrontPageFragment() {}

  private void initComponentContext() {
    if (hiltContext == null) {
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = hiltContext;
    // A re-attach must target the activity the existing wrapper already resolves to; otherwise the
    // check fails.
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
    // Null only while neither the base context nor a wrapper exists; the wrapper is never reset
    // once built.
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
    // Views inflated later see the wrapper made from this inflater and fragment as their context.
    return inflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check under the lock ensures a single manager even when threads race on
        // first use.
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
    // Marked before injecting, so the two onAttach overloads together inject this instance only
    // once.
    if (!injected) {
      injected = true;
      ((WebFrontPageFragmentInjector) generatedComponent())
          .inject((WebFrontPageFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory from Fragment is passed on as the delegate of Hilt's factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
