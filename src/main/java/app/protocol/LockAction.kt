package app.protocol

/**
 * The LOCK_CONTROL codes; the lock history stores the same codes as entry status.
 */
enum class LockAction(val code: Byte) {
    UNLOCK(1),
    LOCK(2),
}
