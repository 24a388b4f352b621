/*
 * Base activity that owns a lazily built activity component and ties Hilt injection into the
 * activity lifecycle. Its constructor registers an ActivityContextListener, which later checks the
 * injected flag and calls generatedComponent to inject. The default view model factory is wrapped
 * so that Hilt can create view models.
 */
package app.di;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import java.util.Objects;

public abstract class HiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked null check in generatedComponent sees a fully published manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * ActivityContextListener sets this to true so that injection is not repeated.
     */
    public boolean injected = false;

    public HiltActivity() {
        super();
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily created with double-checked locking
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();

        // Wraps the stock factory so that Hilt-aware view models go through the activity component
        // and other view models fall back to the default.
        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }
}
