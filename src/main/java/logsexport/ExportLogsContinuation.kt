/*
 * Started by the share item: hands the fragment to its export controller.
 */
package logsexport

import com.belvozo.smack.showcase.communicationlogs.CommunicationLogsFragment
import kotlinx.coroutines.CoroutineScope

class ExportLogsContinuation(private val fragment: CommunicationLogsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.tracker.exportLogs(fragment)
    }
}
