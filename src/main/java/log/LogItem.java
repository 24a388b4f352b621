/*
 * Immutable value that pairs a log line's text with a color resource id. Equality, hashing and the
 * string form all use both fields.
 */
package log;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class LogItem {

    @NotNull public final String message;
    public final int color;

    public LogItem(@NotNull String message, int color) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LogItem)) {
            return false;
        } else {
            LogItem otherItem = (LogItem)other;
            // Messages are compared first, and a mismatch returns false before colors are looked
            // at.
            if (!Intrinsics.areEqual(this.message, otherItem.message)) {
                return false;
            } else {
                return this.color == otherItem.color;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the fields in the data-class way, so a message hash of 5 with color 2 gives
        // 5*31+2 = 157.
        return this.message.hashCode() * 31 + this.color;
    }

    @NotNull
    @Override
    public String toString() { return "LogItem(message=" + this.message + ", color=" + this.color + ')'; }
}
