/*
 * Base application that builds its ShowcaseComponent on demand through an
 * ApplicationComponentManager and injects itself in onCreate. The supplier creates the application
 * context module and the other modules. The manager builds the component from the supplier when
 * one is first requested. generatedComponent and onCreate share this one manager.
 */
package app.di;

import android.app.Application;

import modules.SmackModule;
import modules.StringModule;

import com.belvozo.smack.showcase.SmackShowcaseApplication;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.internal.Preconditions;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import view.LocaleModule;

public abstract class HiltApplication extends Application implements GeneratedComponentManager<Object> {
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
                @Override
                public Object get() {
                    ApplicationContextModule applicationModule = new ApplicationContextModule(HiltApplication.this);
                    Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
                    SmackModule timeModule = new SmackModule();
                    LocaleModule localeModule = new LocaleModule();
                    SmackModule smackModule = new SmackModule();
                    StringModule stringModule = new StringModule();
                    return new ShowcaseComponent(applicationModule, timeModule, localeModule, smackModule, stringModule);
                }
            });

    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, so every caller receives the component that the manager holds.
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((ApplicationInjector) componentManager.generatedComponent()).inject((SmackShowcaseApplication) this);
        super.onCreate();
    }
}
