/*
 * Implements MailboxService on top of a Device connection. Read and write requests are wrapped in
 * a MessageSender and passed to MailboxController, which sends them and then reads and checks the
 * response header. Reads additionally fetch the data point bytes using that header. Every failure
 * is logged and rethrown unchanged. notificationFlow maps the device's connection-state Booleans
 * to the controller's current mailbox, or to null.
 */
package app.mailbox

import app.bytes.ByteWords
import app.bytes.toHexStringWithSeparator
import app.charge.ChargeLevelController
import app.charge.UsagePercent
import datapoint.DataPoint
import app.datapoint.PredefinedDataPoint
import app.mailbox2.MessageSender
import app.smack.DefaultSmackApi
import app.smack.Device
import app.smack.SmackApi
import datapointwrite.ReadRequestDescriptor
import datapointwrite.WriteRequestDescriptor
import kotlinx.coroutines.flow.Flow
import smack.response.SmackResponse

/**
 * API of the mailbox transport.
 */
internal class SmackMailboxApi(
    /**
     * Connection to the mailbox.
     */
    private val smackClient: Device,

    private val clientConfig: SmackApi?,

    ) : MailboxService {
    /**
     * Receives this before mailboxTransport and notificationFlow are initialized, so those fields
     * are still null if the controller touches them during its own construction.
     */
    private val frameSender: ChargeLevelController =
        ChargeLevelController(this)

    internal val mailboxTransport: MailboxController =
        MailboxController(smackClient, clientConfig ?: DefaultSmackApi(smackClient))

    override suspend fun writeDataPoint(
        mailbox: MailboxAddress,
        dataPoint: DataPoint,
        dataToWrite: ByteArray,
        encryptionKey: ByteArray
    ): List<SmackResponse> {
        try {
            val messageSender =
                MessageSender(mailbox, WriteRequestDescriptor(dataPoint, dataToWrite, encryptionKey))
            smackClient.logger().debug(">> Writing ${dataPoint.logLabel()} Data: ${dataToWrite.toHexStringWithSeparator()}")
            val rs = mailboxTransport.processDataPointRequests(messageSender)

            smackClient.logger().debug("<< ${dataPoint.logLabel()}")

            // The header is read and checked after the write; the responses from
            // processDataPointRequests are returned only if that check returns normally.
            val header = mailboxTransport.readHeader(mailbox)
            mailboxTransport.checkHeaderResponse(header)
            return rs
        } catch (ex: Exception) {
            // Logs the data point and rethrows the same exception, so callers still see the
            // original failure.
            smackClient.logger().error("Couldn't write data point ${dataPoint}", ex)
            throw ex
        }
    }

    /**
     * Built once; each collector gets connection-state Booleans mapped to the current mailbox or
     * to null.
     */
    val notificationFlow: Flow<MailboxAddress?> = MappedNotificationFlow(smackClient.connected, this)

    override fun observeMailboxes(): Flow<MailboxAddress?> = notificationFlow

    override suspend fun readWord(address: MailboxAddress, point: DataPoint, offset: Byte?, payload: ByteArray?): ByteArray =
        readDataPoint(address, point, offset, payload)

    override suspend fun readBytes(address: MailboxAddress, point: DataPoint, length: Int, payload: ByteArray?): ByteArray =
        readDataPoint(address, point, null, payload).copyOf(length)

    override suspend fun readRecords(address: MailboxAddress, command: DataPoint, statusBytes: ByteArray, responseBytes: ByteArray): List<SmackResponse> =
        writeDataPoint(address, command, statusBytes, responseBytes)

    override suspend fun resetMailbox(address: MailboxAddress): ULong = getUid(address)

    override suspend fun getUid(mailbox: MailboxAddress): ULong {
        // Reads UID with no access mode and no index buffer, and converts the bytes with
        // ByteWords.toLong; a negative Long becomes a large ULong.
        val mailboxId = ByteWords.instance.toLong(readDataPoint(mailbox, PredefinedDataPoint.UID, null, null))
        return mailboxId.toULong()
    }

    /**
     * Delegates to the ChargeLevelController built from this instance.
     */
    override suspend fun sendRequest(mailbox: MailboxAddress, payload: ByteArray): UsagePercent =
        frameSender.getChargeLevel(mailbox, payload)

    override suspend fun readBlocks(
        mailbox: MailboxAddress,
        command: Byte,
        payload: ByteArray?
    ): List<ByteArray> =
        mailboxTransport.callAppFunction(mailbox, command, payload ?: byteArrayOf())

    /**
     * Read data point from mailbox.
     */
    override suspend fun readDataPoint(
        mailbox: MailboxAddress,
        dataPoint: DataPoint,
        accessMode: Byte?,
        indexBuffer: ByteArray?
    ): ByteArray {
        try {
            // Prepare a message sender
            val messageSender = MessageSender(mailbox, ReadRequestDescriptor(dataPoint, accessMode, indexBuffer))

            // Send the request
            mailboxTransport.processDataPointRequests(messageSender)

            // Fetch header of the response
            val header = mailboxTransport.readHeader(mailbox)

            // Check the response header
            mailboxTransport.checkHeaderResponse(header)

            // Log the request
            smackClient.logger().debug(">> Reading ${dataPoint.logLabel()}")

            // Prepare request header
            val requestHeader = messageSender.buildHeader()

            // Read data point data
            val data = mailboxTransport.readDataPointData(
                mailbox,
                header,
                requestHeader,
                indexBuffer
            )

            // Log the response
            smackClient.logger().debug("<< ${dataPoint.logLabel()} Response: ${data.toHexStringWithSeparator()}")

            // Return the read data
            return data
        } catch (ex: Exception) {
            smackClient.logger().error("Couldn't read data point", ex)
            throw ex
        }
    }
}

/**
 * Formats the data point's ID (as big-endian hex) and its name for logging.
 */
private fun DataPoint.logLabel(): String {
    // Uses only the low 16 bits of id. For 0x1234, i=0 gives 0x34 and i=1 gives 0x12, and
    // reversing yields 0x12, 0x34, most significant byte first.
    val idBytes = ByteArray(2)
    for (i in 0 until 2) {
        idBytes[i] = ((id.toInt() and 0xffff) shr (i * 8)).toByte()
    }
    idBytes.reverse()
    return "ID: ${idBytes.toHexStringWithSeparator()} (${name})"
}
