/*
 * Base fragment that wires Hilt injection into CommandTestFragment. Both attach entry points, C
 * with an Activity and D with a Context, first prepare a FragmentContextWrapper around the
 * underlying context and then inject. The injected flag makes sure injection runs once. g returns
 * that wrapper, J wraps the layout inflater the same way, and j creates the component manager
 * lazily and shares it.
 */
package app.commandtest;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belvozo.smack.showcase.commandtest.CommandTestFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class CommandTestBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the double-checked creation in j makes a fully built manager visible to
     * other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * This is set before inject is called, so when both C and D run, only the first one injects.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The check passes only when no wrapper exists yet or the existing wrapper resolves
        // through f_2.b to this same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initializeComponentContext() {
        // The wrapper is created once; later calls keep the first one even if super.g() returns a
        // different context.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The lock plus the second null check ensure that only one manager is ever created,
            // even when threads race.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public CommandTestBaseFragment() {}

    public CommandTestBaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectFragment();
    }

    @Override
    public Context getContext() {
        // Returns null only when neither an underlying context nor a wrapper exists. Otherwise it
        // always returns the wrapper, creating it on demand.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    public void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((CommandTestFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
