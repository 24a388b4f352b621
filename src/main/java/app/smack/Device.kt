/*
 * The NFC client: holds the current tag, sends bytes to it and tells whether it is connected.
 * DefaultSmackClient is the implementation.
 */
package app.smack

import app.logging.SmackLogger
import app.nfc.NfcTag
import kotlinx.coroutines.flow.Flow

interface Device {
    val nfcLogger: SmackLogger

    val connected: Flow<Boolean>

    suspend fun sendBytes(bytes: ByteArray): ByteArray

    suspend fun connect(connection: NfcTag)

    val logger: SmackLogger get() = nfcLogger

    fun logger(): SmackLogger = nfcLogger
}
