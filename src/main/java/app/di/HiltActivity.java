package app.di;

import androidx.lifecycle.t0_2;

import compat.CompatActivity;

import components.ComponentHolder;

import factories.ViewModelFactories;

import java.util.Objects;

import licenses.ApplicationProvider;

public abstract class HiltActivity extends CompatActivity implements ComponentHolder {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltActivity() {
        super();
        v(new ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily created with double-checked locking
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.j();
    }

    @Override
    public t0_2.b_2 t() {
        t0_2.b_2 defaultFactory = super.t();

        ViewModelFactories.ActivityEntryPoint factoryProvider =
                ApplicationProvider.get(
                        this, ViewModelFactories.ActivityEntryPoint.class);

        ViewModelFactories.FactoryCreator viewModelComponent = factoryProvider.getFactoryCreator();
        Objects.requireNonNull(viewModelComponent);

        return viewModelComponent.create(this, getIntent() != null ? getIntent().getExtras() : null, defaultFactory);
    }
}
