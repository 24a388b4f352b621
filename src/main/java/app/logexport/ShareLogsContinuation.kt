/*
 * Started once a file was chosen: writes the logs into it through the export controller.
 */
package app.logexport

import android.net.Uri
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

class ShareLogsContinuation(
    private val controller: LogsExportController,
    private val fragment: Fragment,
    private val uri: Uri,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.shareLogs(fragment, uri)
    }
}
