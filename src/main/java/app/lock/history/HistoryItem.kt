/*
 * One entry of a lock's event log as LockHistoryController reads it: the date in epoch seconds, the
 * user name and the kind of event.
 */
package app.lock.history

data class HistoryItem(val date: Long, val user: String, val type: EventType)
