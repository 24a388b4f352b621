/*
 * Navigation arguments for the lock-authentication screen, read from a Bundle and compared by
 * value. fromBundle falls back to 0 and false for any absent key, as the no-argument constructor
 * does. An empty bundle therefore yields lockId 0 with both modes off.
 */
package app.renlerex;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class LockAuthenticationFragmentArgs implements NavArgs {
    public final long lockId;
    public final boolean isSetupMode;
    public final boolean isEditMode;

    public LockAuthenticationFragmentArgs() {
        this(0L, false, false);
    }

    public LockAuthenticationFragmentArgs(long lockId, boolean isSetupMode, boolean isEditMode) {
        this.lockId = lockId;
        this.isSetupMode = isSetupMode;
        this.isEditMode = isEditMode;
    }

    public static final LockAuthenticationFragmentArgs fromBundle(Bundle bundle) {
        long lockId;
        boolean isSetupMode;
        boolean isEditMode;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader before reading, so any unparcelling of the bundle uses this app's
        // loader.
        bundle.setClassLoader(LockAuthenticationFragmentArgs.class.getClassLoader());
        // containsKey tells an absent key from a stored value; when the key is absent, the default
        // is used.
        if (bundle.containsKey("lockId")) {
            lockId = bundle.getLong("lockId");
        } else {
            lockId = 0;
        }
        if (bundle.containsKey("isSetupMode")) {
            isSetupMode = bundle.getBoolean("isSetupMode");
        } else {
            isSetupMode = false;
        }
        if (bundle.containsKey("isEditMode")) {
            isEditMode = bundle.getBoolean("isEditMode");
        } else {
            isEditMode = false;
        }
        return new LockAuthenticationFragmentArgs(lockId, isSetupMode, isEditMode);
    }

    /**
     * Compares all three fields, the same ones hashCode combines, so equal objects hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LockAuthenticationFragmentArgs)) {
            return false;
        }
        LockAuthenticationFragmentArgs other = (LockAuthenticationFragmentArgs) obj;
        if (this.lockId != other.lockId) {
            return false;
        }
        if (this.isSetupMode != other.isSetupMode) {
            return false;
        }
        if (this.isEditMode != other.isEditMode) {
            return false;
        }
        return true;
    }

    /**
     * Combines the fields with multiplier 31, counting each boolean as 1 or 0. Example: lockId=5,
     * setup true, edit false gives 5*31=155, then (155+1)*31=4836, then plus 0 = 4836.
     */
    @Override
    public int hashCode() {
        int i;
        long lockId = this.lockId;
        int result = Long.hashCode(lockId);
        final int prime = 31;
        int result2 = result * prime;
        if (this.isSetupMode) {
            i = 1;
        } else {
            i = 0;
        }
        int result3 = (result2 + i) * prime;
        if (this.isEditMode) {
            i = 1;
        } else {
            i = 0;
        }
        return result3 + i;
    }

    /**
     * Example output: LockAuthenticationFragmentArgs(lockId=5, isSetupMode=true,
     * isEditMode=false).
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("LockAuthenticationFragmentArgs(lockId=").append(this.lockId).append(", isSetupMode=").append(this.isSetupMode).append(", isEditMode=").append(this.isEditMode).append(')').toString();
    }
}
