/*
 * Turns the logger's buffer of log items into a list for the screen.
 */
package logsexport

import log.LogItem

class LogItemMapper : suspend (Iterable<LogItem>) -> List<LogItem> {
    override suspend fun invoke(items: Iterable<LogItem>): List<LogItem> = items.toList()
}
