/*
 * Turns a pending mode and lock handle into NFC UI state. With no mode it shows None and stops;
 * otherwise it shows Retry first.
 */
package app.renlerex

import app.lock3.LockHandle
import app.viewstate.NfcUiState
import com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationViewModel

suspend fun LockAuthenticationViewModel.toViewStateContinuation(
    viewStateChanges: e7.d_2<NfcUiState?>,
    modeAndHandle: Pair<ActionMode?, LockHandle?>
) {
    val mode = modeAndHandle.first
    val handle = modeAndHandle.second
    if (mode == null) {
        viewStateChanges.a(NfcUiState.None)
        return
    } else {
        viewStateChanges.a(NfcUiState.Retry)
    }
    if (handle != null) {
        // The action runs only when a handle is present; a mode without a handle leaves the UI at
        // Retry.
        handleAction(viewStateChanges, handle, mode)
    }
}
