/*
 * Turns a lock log entry into a history list row: the date as local date and time, the user name
 * without the zero padding of its 40-byte field, and an icon for the kind of event.
 */
package mapper

import app.lock.history.EventType
import app.lock.history.HistoryItem
import com.belvozo.smack.showcase.dev.R
import com.belvozo.smack.showcase.lockaction.history.HistoryListItem
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class HistoryEntryMapper {
    private val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")

    fun map(item: HistoryItem): HistoryListItem = HistoryListItem(
        Instant.ofEpochSecond(item.date).atZone(ZoneId.systemDefault()).format(formatter),
        item.user.trimEnd('\u0000', ' '),
        when (item.type) {
            EventType.LOCK -> R.drawable.ic_history_locked
            EventType.UNLOCK -> R.drawable.ic_history_unlocked
            EventType.CHANGE_KEY -> R.drawable.ic_history_key
        }
    )
}
