/*
 * Only the first attach injects, guarded by injected, and a repeated attach must come from the
 * same activity. getContext and the layout inflater both hand out a fragment-bound wrapper, so
 * lookups and inflated views reach this fragment's component, and the ViewModel factory is passed
 * through ViewModelFactories. Subclasses must be MotorControlFragment, because injection casts
 * this to it.
 */
package motorcontrol.state;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belvozo.smack.showcase.motorcontrol.MotorControlFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base class of {@link MotorControlFragment}: it wraps the fragment's context,
 * creates the fragment component and injects the fragment once it is attached.
 */
public abstract class FragmentComponentBase extends Fragment
    implements GeneratedComponentManager<Object> {

  // Lazy-created component for the Hilt Fragment
  public volatile FragmentComponentManager componentManager;

  /**
   * Guards the one-time creation of componentManager in generatedComponent.
   */
  public final Object componentLock = new Object();

  // Context wrapper handed out by getContext()
  public ContextWrapper contextWrapper;

  /**
   * Set before injecting, so a second onAttach through either overload does not inject again.
   */
  public boolean injected = false;

  /** Creates a Hilt Fragment. */
  public FragmentComponentBase() {
    super();
  }

  /** Creates a Hilt Fragment with the given content layout. */
  public FragmentComponentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachContext();
    injectFragment();
  }

  @Override
  @SuppressWarnings({"deprecation", "MissingSuperCall"})
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the fragment is attached to a different activity than the one its wrapper was
    // built from.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    attachContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context wrapper tied to this fragment instead of the plain inflater
    // context.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public Context getContext() {
    // Before the first attach both are null and null is returned; once the wrapper exists, it is
    // returned even after the host context is gone.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    attachContext();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets the unlocked check see a fully built
    // manager, and the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /** Injects the Fragment. */
  public void injectFragment() {
    if (!injected) {
      injected = true;
      FragmentInjector injector = (FragmentInjector) generatedComponent();
      injector.inject((MotorControlFragment) this);
    }
  }

  public final void attachContext() {
    // The wrapper is built once, from whatever context the host holds at that moment, and kept
    // afterwards.
    if (contextWrapper == null) {
      Context parentContext = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getFragmentFactory(this, factory);
  }
}
