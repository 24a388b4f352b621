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

import androidx.fragment.app.o_2;
import androidx.lifecycle.t0_2;

import com.belvozo.smack.showcase.commandtest.CommandTestFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class CommandTestBaseFragment extends o_2 implements h6.b_2 {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the double-checked creation in j makes a fully built manager visible to
     * other threads.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * This is set before inject is called, so when both C and D run, only the first one injects.
     */
    public boolean injected = false;

    @Override
    public void C(Activity activity) {
        J = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // The check passes only when no wrapper exists yet or the existing wrapper resolves
        // through f_2.b to this same activity.
        s5.a_2.b(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater J(Bundle bundle) {
        LayoutInflater inflater = super.J(bundle);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public final void initializeComponentContext() {
        // The wrapper is created once; later calls keep the first one even if super.g() returns a
        // different context.
        if (this.contextWrapper == null) {
            Context context = super.g();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
        }
    }

    @Override
    public final Object j() {
        if (this.componentManager == null) {
            // The lock plus the second null check ensure that only one manager is ever created,
            // even when threads race.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager.j();
    }

    public CommandTestBaseFragment() {}

    public CommandTestBaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void D(Context context) {
        super.D(context);
        initializeComponentContext();
        injectFragment();
    }

    @Override
    public Context g() {
        // Returns null only when neither an underlying context nor a wrapper exists. Otherwise it
        // always returns the wrapper, creating it on demand.
        if (super.g() == null && this.contextWrapper == null) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    public void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) j()).inject((CommandTestFragment) this);
        }
    }

    @Override
    public t0_2.b_2 t() {
        return f6.a_2.a(this, super.t());
    }
}
