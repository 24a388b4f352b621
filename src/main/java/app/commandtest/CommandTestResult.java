/*
 * Value object for the outcome of a command test. It holds an optional string resource id that the
 * result handler shows as a message, and equality and hash depend only on that id.
 */
package app.commandtest;

import kotlin.jvm.internal.Intrinsics;

public final class CommandTestResult {
    public final Integer messageResId;

    public CommandTestResult() {
        this.messageResId = null;
    }

    /**
     * Both arguments are ignored and the id is left null, giving the same value as the no-argument
     * constructor.
     */
    public CommandTestResult(Integer messageResId, int defaultsMask) {
        this.messageResId = null;
    }

    public CommandTestResult(Integer messageResId) {
        this.messageResId = messageResId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CommandTestResult) && Intrinsics.areEqual(this.messageResId, ((CommandTestResult) obj).messageResId);
    }

    @Override
    public int hashCode() {
        Integer resId = this.messageResId;
        // A null id hashes to 0, matching equality, where two null ids are equal.
        if (resId == null) {
            return 0;
        }
        return resId.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CommandTestResult(messageResId=");
        builder.append(this.messageResId);
        builder.append(')');
        return builder.toString();
    }
}
