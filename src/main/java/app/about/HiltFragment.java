/*
 * Base fragment that wires Hilt injection into AboutFragment, which is the only subclass that
 * works, because injectIfNeeded casts this to it. On attach it first wraps the host context for
 * this fragment. It then asks a lazily built FragmentComponentManager for the generated component
 * and injects through FragmentInjector. Both onAttach overloads share the wrapper field and the
 * injected flag, so each step runs at most once per instance. getContext, the layout inflater and
 * the view-model factory all hand out Hilt-aware versions.
 */
package app.about;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belvozo.smack.showcase.about.AboutFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/** Base fragment that sets up Hilt injection for {@link AboutFragment}. */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * The wrapped context handed out by {@link #getContext()}.
     */
    public ContextWrapper contextWrapper;

    /**
     * The lazily created component manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * The lock for guarding component manager creation.
     */
    public final Object componentLock = new Object();

    /**
     * Set before inject runs, so a second onAttach call from either overload does not inject
     * again, and a failed inject is not retried.
     */
    public boolean injected = false;

    /**
     * See {@link Fragment#Fragment()}.
     */
    public HiltFragment() {
        super();
    }

    /**
     * See {@link Fragment#Fragment(int)}.
     */
    public HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment must not be attached to another activity.
        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity. Otherwise an
        // IllegalStateException stops the fragment from being reused across activities.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so views inflated for this fragment see the fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Before any attach both are null, so callers get null. Once a wrapper exists it keeps
        // being returned, even after the host context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((AboutFragment) this);
        }
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // super.getContext gives the raw host context; calling the overridden getContext here
            // would recurse back into this method.
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the second check under the lock stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models can be created for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
