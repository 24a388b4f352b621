/*
 * Holds a stored lock's name, key bytes, password and ownership, with equality and hashing decided
 * by lockId alone.
 */
package app.lock2

import org.threeten.bp.LocalDateTime

data class LockEntity(
    @JvmField val lockId: Long,
    @JvmField val name: String,
    @JvmField val lockKeyBytes: ByteArray,
    @JvmField val password: String,
    @JvmField val created: LocalDateTime,
    @JvmField val isOwner: Boolean,
) {

    override fun equals(other: Any?) = when {
        this === other -> true
        // The exact runtime classes are compared, so a subclass instance never equals a
        // LockEntity, even with the same lockId.
        other?.javaClass != javaClass -> false
        else -> lockId == (other as LockEntity).lockId
    }

    /**
     * Folds the high 32 bits of lockId into the low ones, which gives the same result as
     * Long.hashCode.
     */
    override fun hashCode() = (lockId xor (lockId ushr 32)).toInt()

    override fun toString() = buildString {
        append("LockEntity(")
        append("lockId=")
        append(lockId)
        append(", name=")
        append(name)
        append(", lockKeyBytes=")
        append(lockKeyBytes.contentToString())
        append(", password=")
        append(password)
        append(", created=")
        append(created)
        append(", isOwner=")
        append(isOwner)
        append(')')
    }
}
