/*
 * Fragment base that gives its subclass a context wrapper and a lazily built
 * FragmentComponentManager, then injects the subclass once on attach. Both onAttach overloads
 * create the wrapper before calling inject, and inject passes this fragment, cast to
 * LockActionFragment, to the LockActionInjector returned by j. getContext and onGetLayoutInflater
 * both hand out contexts wrapped around this fragment, so views and lookups share that wrapper.
 */
package app.lockaction;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belvozo.smack.showcase.lockaction.LockActionFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class LockActionBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once from the base context and then kept, so getContext keeps returning it even after
     * the base context becomes null.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public LockActionBaseFragment() {
    }

    public LockActionBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // The check passes when no wrapper exists yet or when the wrapper's activity is this same
        // activity, so attaching again to a different activity triggers the message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && componentContext == null) {
            return null;
        } else {
            ensureContextWrapper();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!injected) {
            // Set before injecting, so a later onAttach call skips injection; the cast fails for
            // any subclass other than LockActionFragment.
            injected = true;
            ((LockActionInjector) generatedComponent()).inject((LockActionFragment) this);
        }
    }

    // Creates the component manager lazily, only once.
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile makes a manager built by one thread visible to the
        // others, and the lock stops two managers from being created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }

            }
        }
        return componentManager.generatedComponent();
    }
}
