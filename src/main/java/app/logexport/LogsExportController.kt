/*
 * Exports the communication log: asks for a file named after the date and the user, shows a
 * dialog while the export runs, and writes the header and the log lines into the chosen file.
 */
package app.logexport

import android.app.Dialog
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.belvozo.smack.showcase.dev.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class LogsExportController(
    private val contentBuilder: LogExportDependencies,
    private val fileWriter: LogFileDependencies,
) {
    @JvmField
    var dialog: Dialog? = null

    @Suppress("UNCHECKED_CAST")
    suspend fun exportLogs(fragment: Fragment) {
        val fileName = withContext(fileWriter.smackSdk.dispatcher, block<String>(LogFileNameBuilder(fileWriter, null)))
        dialog = MaterialAlertDialogBuilder(fragment.requireContext())
            .setMessage(R.string.communication_logs_exporting)
            .setCancelable(false)
            .show()
        // The result arrives in LogExportResultCallback, which dismisses the dialog when no file
        // was chosen.
        fragment.requireActivity().activityResultRegistry
            .register(EXPORT_KEY, ActivityResultContracts.CreateDocument("text/plain"), LogExportResultCallback(this, fragment) as ActivityResultCallback<Uri?>)
            .launch(fileName)
    }

    suspend fun shareLogs(fragment: Fragment, uri: Uri) {
        val context = fragment.requireContext().applicationContext
        val content = withContext(contentBuilder.smackSdk.dispatcher, block<String>(LogExportContentSupplier(contentBuilder, null)))
        withContext(fileWriter.smackSdk.dispatcher, block<Any?>(LogFileWriteTask(context, uri, content, null)))
        dialog?.dismiss()
    }

    companion object {
        const val EXPORT_KEY = "communication_logs_export"

        // The export steps are compiled suspend lambdas, callable as blocks of withContext.
        @Suppress("UNCHECKED_CAST")
        private fun <T> block(lambda: Any): suspend CoroutineScope.() -> T = lambda as suspend CoroutineScope.() -> T
    }
}
