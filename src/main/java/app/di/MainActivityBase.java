package app.di;

import components.ComponentMarker;

import factories.ViewModelFactories;

public abstract class MainActivityBase implements ActivityInjector, ViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.f_2.a_2, ComponentMarker {}
