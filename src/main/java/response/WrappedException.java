/*
 * Exception that carries a required non-null message. One constructor forwards an optional cause
 * and the other discards it.
 */
package response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import errors.SmackException;

public final class WrappedException extends SmackException {
    // The cause is not passed on by this form
    public WrappedException(@NotNull String message, @Nullable Throwable cause, int defaultsMask) {
        super(checkedMessage(message), null);
    }

    public WrappedException(@NotNull String message, @Nullable Throwable cause) {
        super(checkedMessage(message), cause);
    }

    public WrappedException(@NotNull String message) {
        super(checkedMessage(message), null);
    }

    /**
     * Checks for null inside the super-call argument, because no statement may come before super
     * in a constructor.
     */
    private static String checkedMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        return message;
    }
}
