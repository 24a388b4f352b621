/*
 * Immutable value naming a lock by mailbox address, numeric id and isNew flag. Equality, hashing
 * and text form cover all three fields, so two handles are equal only when every field matches.
 */
package app.lock3;

import app.mailbox.MailboxAddress;
import kotlin.jvm.internal.Intrinsics;

public final class LockHandle {
    public final MailboxAddress mailbox;
    public final long lockId;
    public final boolean isNew;

    public LockHandle(MailboxAddress mailbox, long lockId, boolean isNew) {
        // A null mailbox is rejected here, so hashCode can call mailbox.hashCode without a null
        // check.
        Intrinsics.checkNotNullParameter(mailbox, "mailbox");
        this.mailbox = mailbox;
        this.lockId = lockId;
        this.isNew = isNew;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LockHandle)) return false;
        LockHandle that = (LockHandle) o;
        if (!Intrinsics.areEqual(mailbox, that.mailbox)) return false;
        if (lockId != that.lockId) return false;
        return isNew == that.isNew;
    }

    @Override
    public int hashCode() {
        int result = mailbox.hashCode();
        // Folds the 64-bit id into an int by XORing its high and low halves; for example, lockId
        // 1L << 32 contributes 1.
        result = 31 * result + (int) (lockId ^ (lockId >>> 32));
        result = 31 * result + (isNew ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Lock(mailbox=" + mailbox + ", lockId=" + lockId + ", isNew=" + isNew + ')';
    }
}
