/*
 * Hands out the Context held by the given module, and throws NullPointerException with a fixed
 * message when that Context is null.
 */
package app.commandtest;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Objects;

public final class ContextModule {
    public static Context provideContext(ApplicationContextModule module) {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module);
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
