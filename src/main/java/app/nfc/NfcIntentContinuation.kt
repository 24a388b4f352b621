/*
 * When invoked, it wraps the NfcA tag and the logger in an NfcATagConnection and passes that to
 * connect on observer.g.
 */
package app.nfc

import android.nfc.tech.NfcA
import com.belvozo.smack.sdk.android.SmackLifecycleObserver

private class NfcIntentContinuation(
    private val observer: SmackLifecycleObserver,
    private val nfcTag: NfcA,) {

    suspend fun invokeSuspend() {
        with(observer.g) {
            connect(NfcATagConnection(nfcTag, logger))
        }
    }
}
