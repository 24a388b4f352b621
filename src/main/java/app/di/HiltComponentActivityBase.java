package app.di;

import components.ComponentMarker;

import scopes.ComponentScope;

public abstract class HiltComponentActivityBase implements ComponentScope, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, ComponentMarker {}
