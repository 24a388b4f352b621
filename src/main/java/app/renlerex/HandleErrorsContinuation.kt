/*
 * Reacts to a failure during a lock action by updating the NFC UI state. It always rethrows the
 * failure afterwards, so the caller still sees the error. When no action is pending, it neither
 * logs nor changes the UI.
 */
package app.renlerex

import android.nfc.TagLostException
import android.util.Log
import app.viewstate.NfcUiState
import com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationViewModel
import java.io.IOException
import response.DecryptionFailedException

suspend fun LockAuthenticationViewModel.handleErrorsContinuation(
    viewStateChanges: e7.d_2<NfcUiState?>,
    failure: Throwable
) {
    pendingAction.value?.let { mode ->
        Log.d(LockAuthenticationViewModel.TAG, "Error occurred: ${failure.message}", failure)
        when (failure) {
            is IOException, is TagLostException -> {
                Log.w(LockAuthenticationViewModel.TAG, "Connection Lost, retrying")
                viewStateChanges.a(NfcUiState.Retry)
            }

            is DecryptionFailedException -> showDecryptionError(viewStateChanges, mode)

            else -> flashStatus(viewStateChanges)
        }
    }
    throw failure
}
