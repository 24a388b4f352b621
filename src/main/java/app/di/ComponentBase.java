/*
 * Abstract application-level component type that combines application injection with the
 * activity-retained component builder entry point.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ComponentBase implements ApplicationInjector, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {

}
