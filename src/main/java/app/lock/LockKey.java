package app.lock;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * A 16 byte key for locking and unlocking.
 */
public final class LockKey {

    public final byte[] byteArray;

    public LockKey(byte[] byteArray) {
        this.byteArray = byteArray;
    }

    /**
     * Returns the given array if it is 16 bytes long, otherwise throws.
     */
    public static byte[] requireValidKey(byte[] byteArray) {
        Intrinsics.checkNotNullParameter(byteArray, "byteArray");

        if (byteArray.length != 16) {
            throw new IllegalArgumentException(
                    new StringBuilder().append(
                                    "A lock key must be initialized with a 16 byte array, but the array size was "
                            ).append(byteArray.length).append('.'
                    ).toString()
            );
        }

        return byteArray;
    }

    /** Describes a key by the contents of its byte array. */
    public static String describe(byte[] byteArray) {
        return new StringBuilder().append("LockKey(byteArray=").append(Arrays.toString(byteArray)).append(')').toString();
    }

    /**
     * Two keys are equal if they hold the same byte array.
     */
    @Override
    public boolean equals(Object other) {
        byte[] byteArray = this.byteArray;
        return other instanceof LockKey && Intrinsics.areEqual(byteArray, ((LockKey) other).byteArray);
    }

    /** A hash code from the contents of the underlying [byteArray]. */
    @Override
    public int hashCode() {
        return Arrays.hashCode(byteArray);
    }

    /** Creates a descriptive String for this [LockKey]. */
    @Override
    public String toString() {
        byte[] byteArray = this.byteArray;
        return describe(byteArray);
    }
}
