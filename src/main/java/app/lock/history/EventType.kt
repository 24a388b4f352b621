/*
 * Kinds of lock log events, from the status word: 1 unlock, 2 lock, anything else a key change.
 */
package app.lock.history

enum class EventType {
    UNLOCK,
    LOCK,
    CHANGE_KEY
}
