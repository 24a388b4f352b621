package app.di;

import android.app.Application;

import checks.Checks;
import checks.StringModule;

import com.belvozo.smack.showcase.SmackShowcaseApplication;

import components.ComponentHolder;

import licenses.Requirements;

import modules.ApplicationModule;

import view.LocaleModule;

public abstract class HiltApplication extends Application implements ComponentHolder {
    public final dagger.hilt.android.internal.managers.d_2 componentManager =
            new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
                @Override
                public Object a() {
                    ApplicationModule applicationModule = new ApplicationModule(HiltApplication.this);
                    Requirements.checkModule(applicationModule, ApplicationModule.class);
                    Checks firstChecks = new Checks(2);
                    LocaleModule localeModule = new LocaleModule(2);
                    Checks secondChecks = new Checks(4);
                    StringModule stringModule = new StringModule(2);
                    return new ShowcaseComponent(applicationModule, firstChecks, localeModule, secondChecks, stringModule, null);
                }
            });

    @Override
    public final Object generatedComponent() {
        return componentManager.j();
    }

    @Override
    public void onCreate() {
        ((ApplicationInjector) componentManager.j()).inject((SmackShowcaseApplication) this);
        super.onCreate();
    }
}
