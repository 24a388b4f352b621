package app.lock;

import java.util.Arrays;

import checks.Checks;

import view.Formats;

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
        Checks.checkParameter(byteArray, "byteArray");

        if (byteArray.length != 16) {
            throw new IllegalArgumentException(
                    Formats.append(
                            android.support.v4.media.b_2.a(
                                    "A lock key must be initialized with a 16 byte array, but the array size was "
                            ), byteArray.length, '.'
                    )
            );
        }

        return byteArray;
    }

    /** Describes a key by the contents of its byte array. */
    public static String describe(byte[] byteArray) {
        return android.support.v4.media.b_2.a("LockKey(byteArray=").append(Arrays.toString(byteArray)).append(')').toString();
    }

    /**
     * Two keys are equal if they hold the same byte array.
     */
    @Override
    public boolean equals(Object other) {
        byte[] byteArray = this.byteArray;
        return other instanceof LockKey && Checks.areEqual(byteArray, ((LockKey) other).byteArray);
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
