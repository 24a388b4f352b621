package app.di;

import components.ComponentMarker;

public abstract class ComponentBase implements ApplicationInjector, dagger.hilt.android.internal.managers.c_2.a_2, ComponentMarker {

}
