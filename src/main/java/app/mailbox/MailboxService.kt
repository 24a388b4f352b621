/*
 * Declares the mailbox operations as suspending calls. SmackMailboxApi implements the data point
 * read and write, the app function call, the charge and UID reads and the mailbox stream; the
 * names its callers use (observeMailboxes, readWord, readBytes, readRecords, resetMailbox) lead to
 * those, with readWord's optional arguments left out as null.
 */
package app.mailbox

import app.charge.UsagePercent
import datapoint.DataPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import smack.response.SmackResponse

/**
 * Defines an interaction layer for
 * the mailbox
 */
interface MailboxService {

    /**
     * The mailbox of each connected tag, or null when the tag is gone.
     */
    val notificationFlow: Flow<MailboxAddress?>

    suspend fun readDataPoint(mailbox: MailboxAddress, dataPoint: DataPoint, accessMode: Byte?, indexBuffer: ByteArray?): ByteArray

    suspend fun writeDataPoint(mailbox: MailboxAddress, dataPoint: DataPoint, dataToWrite: ByteArray, encryptionKey: ByteArray): List<SmackResponse>

    suspend fun readBlocks(mailbox: MailboxAddress, command: Byte, payload: ByteArray?): List<ByteArray>

    suspend fun sendRequest(mailbox: MailboxAddress, payload: ByteArray): UsagePercent

    suspend fun getUid(mailbox: MailboxAddress): ULong

    fun observeMailboxes(): Flow<MailboxAddress> = notificationFlow.filterNotNull()

    /**
     * The offset is a nullable Byte, so callers may leave it out.
     */
    suspend fun readWord(
        address: MailboxAddress, command: DataPoint, accessMode: Byte? = null, appSecretBytes: ByteArray? = null): ByteArray =
        readDataPoint(address, command, accessMode, appSecretBytes)

    /**
     * Reads a data point whose data has a fixed [length].
     */
    suspend fun readBytes(
        address: MailboxAddress, command: DataPoint, length: Int, appSecretBytes: ByteArray?): ByteArray =
        readDataPoint(address, command, null, appSecretBytes).copyOf(length)

    suspend fun readRecords(
        address: MailboxAddress, command: DataPoint, data: ByteArray, appSecretBytes: ByteArray): List<SmackResponse> =
        writeDataPoint(address, command, data, appSecretBytes)

    suspend fun resetMailbox(
        address: MailboxAddress): ULong = getUid(address)
}
