/*
 * Holds the current NFC tag in a state flow and derives a connected/disconnected stream from it.
 * Each new tag is opened, sent a version-1 start request and then polled until it drops, while a
 * null tag yields false. sendBytes talks to whichever tag is current. Any failure there or during
 * startup clears the state, which in turn makes connected emit false.
 */
package app.smack

import app.nfc.DefaultNfcLogger
import app.logging.SmackLogger
import app.nfc.NfcTag
import app.nfc.ProtocolFlags
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import sdk.request.StartRequest

/**
 * The default implementation of [Device].
 *
 * @property nfcLogger An [NfcLogger] to log debug, info and error messages.
 * @property pollIntervalMillis The interval in milliseconds to poll the NFC connection for disconnections (default is `100`).
 * @param coroutineDispatcher The (optional) [CoroutineDispatcher] to launch the [connected] flow in (default is [Dispatchers.Default]).
 */
public open class DefaultSmackClient @JvmOverloads constructor(
    override val nfcLogger: SmackLogger = DefaultNfcLogger(),
    protected val pollIntervalMillis: Long = 100,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : Device {
    protected val connectionState: MutableStateFlow<NfcTag?> =
        MutableStateFlow(null)

    /**
     * transformLatest cancels the previous tag's startup or polling loop as soon as the state
     * changes, so only the newest tag is ever watched. Nothing runs until the flow is collected.
     */
    override val connected: Flow<Boolean> =
        connectionState
            .asStateFlow()
            .transformLatest { connection ->
                if (connection == null) {
                    emit(false)
                } else {
                    startProtocol(connection)
                }
            }
            .flowOn(coroutineDispatcher)

    public override suspend fun sendBytes(bytes: ByteArray): ByteArray {
        try {
            val connection = connectionState.value

            if (connection != null) {
                val response: ByteArray? =
                    connection.transceive(bytes)

                if (response != null) {
                    return response
                }
            }

            // A missing tag and a null transceive reply both end here, so they are logged and
            // clear the state just like a transceive exception.
            throw IllegalStateException("No connection: An NFC tag must be connected in order to send bytes to it.")
        } catch (e: Exception) {
            nfcLogger.error("Connection error", e)
            connectionState.value = null
            throw e
        }
    }

    /**
     * Replacing the value cancels the old tag's protocol run through transformLatest. An identical
     * tag is ignored because a state flow skips equal values.
     */
    override suspend fun connect(connection: NfcTag) {
        if (connectionState.value != null) {
            nfcLogger.debug("New connection found. Disconnecting from old connection...")
            ProtocolFlags.flag.value = false
        }

        connectionState.value = connection
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun FlowCollector<Boolean>.startProtocol(connection: NfcTag) {
        try {
            connection.connect()

            nfcLogger.info("Starting SmAcK protocol...")

            val request =
                StartRequest(protocolVersion = 1).toBytes()

            // The reply to the start request is not inspected. Only the following isConnected
            // check decides the first emitted value.
            connection.transceive(request)

            emit(connection.isConnected())

            emitOnConnectionLost(connection)
        } catch (e: Exception) {
            // A cancelled collector (or a newer tag) is not a lost connection.
            if (e is CancellationException) throw e
            nfcLogger.error("Connection error", e)
            connectionState.value = null
            emit(false)
            throw e
        }
    }

    protected open suspend fun FlowCollector<Boolean>.emitOnConnectionLost(connection: NfcTag) {
        while (connection.isConnected()) {
            delay(pollIntervalMillis)
        }

        nfcLogger.info("Connection lost. (Found with polling interval.)")

        emit(false)
    }
}
