/*
 * Hilt base class of CommunicationLogsFragment, as Hilt generates it: the fragment's context and
 * layout inflater are wrapped, and the fragment is injected once it is attached.
 */
package logsexport;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belvozo.smack.showcase.communicationlogs.CommunicationLogsFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import logs.LogsInjector;

public abstract class BaseLogsFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Double-checked locking: readers skip the lock once the manager is set, and volatile makes
     * sure they see it fully constructed.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Built on first use from the host context and kept for the fragment's lifetime; getContext
     * hands this out.
     */
    private ContextWrapper contextWrapper;
    /**
     * Prevents a second injection when both onAttach overloads run or the fragment is attached
     * again.
     */
    private boolean injected = false;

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
        // Rejects reattaching to a different activity, since the existing wrapper and injected
        // objects are tied to the first one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The wrapped inflater lets inflated views reach the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // With neither context present the fragment is unattached, so null is returned instead of
        // creating a wrapper over null.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        attachContext();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    private void injectFragment() {
        // The flag is set before injecting, so a failure is never retried. The cast throws unless
        // this is a CommunicationLogsFragment.
        if (!injected) {
            injected = true;
            ((LogsInjector) generatedComponent()).inject((CommunicationLogsFragment) this);
        }
    }

    private void attachContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels get Hilt's factory, which falls back to the platform default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
