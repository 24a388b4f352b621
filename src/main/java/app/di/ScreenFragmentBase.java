/*
 * Abstract fragment component type that gathers the injector interfaces of the app's screen
 * fragments, together with the fragment view model factory entry point. One generated component
 * can therefore serve every fragment type listed.
 */
package app.di;

import app.locklist.LockListInjector;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import forms.FormInjector;

import app.lockaction.LockActionInjector;

import logs.LogsInjector;

import app.measurement.MeasurementInjector;

import username.NameInjector;

public abstract class ScreenFragmentBase implements app.about.FragmentInjector, app.commandtest.FragmentInjector,
        MeasurementInjector, LogsInjector, LockActionInjector, app.renlerex.FragmentInjector,
        FormInjector, LockListInjector, motorcontrol.state.FragmentInjector, NameInjector,
        FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {

}
