/*
 * Hands out the Context held by the given module, and throws NullPointerException with a fixed
 * message when that Context is null.
 */
package app.commandtest;

import android.content.Context;

import java.util.Objects;

public final class ContextModule implements j6.a_2 {
    public static Context provideContext(g6.a_2 module) {
        Context context = module.a;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
