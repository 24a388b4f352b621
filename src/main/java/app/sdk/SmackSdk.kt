/*
 * The SDK object the app holds: the NFC client, the foreground dispatch, the dispatcher the SDK's
 * flows run on, and the mailbox, lock and measurement APIs built on the client. MainActivity
 * registers its SmackLifecycleObserver here and hands it each discovered tag.
 */
package app.sdk

import android.nfc.tech.NfcA
import app.lock3.LockHandle
import app.lock3.LockTransport
import app.mailbox.MailboxService
import app.measure.api.MeasureSource
import app.nfc.NfcATagConnection
import app.smack.Device
import app.smack.SmackApi
import com.belvozo.smack.sdk.android.SmackLifecycleObserver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import nfcapi.ForegroundDispatch

class SmackSdk(
    @JvmField val smackClient: Device,
    @JvmField val nfcAdapterWrapper: ForegroundDispatch,
    @JvmField val ioDispatcher: CoroutineDispatcher,
    @JvmField val smackApi: SmackApi,
    @JvmField val mailboxService: MailboxService,
    @JvmField val lockApi: LockTransport,
    @JvmField val measureSource: MeasureSource,
) {
    @JvmField
    val dispatcher: CoroutineDispatcher = ioDispatcher

    @JvmField
    val transport: LockTransport = lockApi

    @JvmField
    val transportFactory: LockStreams = LockStreams()

    @JvmField
    val discovery: LockStreams = transportFactory

    lateinit var lifecycleObserver: SmackLifecycleObserver

    /**
     * Makes the tag the client's current connection; its traffic goes to the client's logger.
     */
    suspend fun onTagDiscovered(observer: SmackLifecycleObserver, nfcA: NfcA) {
        with(observer.g) {
            connect(NfcATagConnection(nfcA, logger))
        }
    }

    /**
     * The stream of locks in the field, one handle per connected lock.
     */
    inner class LockStreams {
        fun create(): Flow<LockHandle?> = lockApi.getLock()

        fun realTimeDiscovery(): Flow<LockHandle> = lockApi.observeLocks()
    }
}
