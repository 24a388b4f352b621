/*
 * Reads a lock's event log through a mailbox channel and turns it into HistoryItem values.
 * getLockHistory reads the entry count first. For each index up to ten it calls
 * getHistoryItemForIndex, which sends the index with LOG_SELECT and then reads the date, user and
 * status. The select must come before those three reads, since they carry no index of their own.
 */
package app.lock.history

import app.bytes.toHexString
import app.protocol.LogCommand
import app.lock3.LockHandle
import app.mailbox.MailboxAddress
import app.mailbox.MailboxService
import app.mailbox.readWord
import app.smack.Device
import java.math.BigInteger
import java.nio.BufferOverflowException
import java.nio.ByteBuffer

class LockHistoryController(
    private val session: Device,
    private val channel: MailboxService
) {

    suspend fun getHistoryCount(lockHandle: LockHandle, appSecretBytes: ByteArray): Int {
        val countBytes = channel.readWord(
            lockHandle.mailbox, LogCommand.LOG_COUNT, appSecretBytes = appSecretBytes
        )
        log("History count: ${countBytes.toHexString()} -> ${countBytes.halfWordToUShort()}")
        // The count is an unsigned 16-bit value. A reply of any size other than two bytes fails
        // the require check in halfWordToUShort.
        return countBytes.halfWordToUShort()
    }

    suspend fun getDateTime(mailbox: MailboxAddress, appSecretBytes: ByteArray): Long {
        val dateTime = channel.readWord(
            mailbox, LogCommand.LOG_DATE, appSecretBytes = appSecretBytes
        )
        log("history item -> Timestamp = ${dateTime.toHexString()}")
        val timestampBytes = dateTime.takeIf { it.size <= 8 } ?: throw BufferOverflowException()
        // BigInteger reads the bytes as signed big-endian, so a leading byte of 0x80 or above
        // gives a negative value. More than eight bytes throws instead of being truncated.
        return BigInteger(timestampBytes).toLong()
    }

    suspend fun getUser(mailbox: MailboxAddress, appSecretBytes: ByteArray): String {
        val user = channel.readBytes(
            mailbox, LogCommand.LOG_USER, 40, appSecretBytes
        )
        log("history item -> userName = ${user.toHexString()}")
        // All 40 bytes are decoded as UTF-8, so any trailing padding stays in the string.
        return String(user)
    }

    suspend fun getType(mailbox: MailboxAddress, appSecretBytes: ByteArray): EventType {
        val status = channel.readWord(
            mailbox, LogCommand.LOG_STATUS, appSecretBytes = appSecretBytes
        )
        log("history item -> type = ${status.toHexString()}")
        // Only 1 and 2 are told apart, so every other status, including 0, maps to CHANGE_KEY.
        return when (status.wordToInt32()) {
            1 -> EventType.UNLOCK
            2 -> EventType.LOCK
            else -> EventType.CHANGE_KEY
        }
    }

    suspend fun getHistoryItemForIndex(mailbox: MailboxAddress, index: Int, appSecretBytes: ByteArray): HistoryItem {
        log("Querying history item $index")
        // Index is sent as a big-endian half word
        val shortIndex = index.toShort()
        // For index 5 this gives [0x05, 0x00], low byte first, and the reverse below makes it
        // [0x00, 0x05]. Indexes above 0xFFFF lose their high bits through toShort.
        val indexBytes = ByteArray(2) { i -> ((0xffff and shortIndex.toInt()) shr (i * 8)).toByte() }
        indexBytes.reverse()
        channel.readRecords(
            mailbox, LogCommand.LOG_SELECT, indexBytes, appSecretBytes
        )
        return HistoryItem(getDateTime(mailbox, appSecretBytes), getUser(mailbox, appSecretBytes), getType(mailbox, appSecretBytes))
    }

    suspend fun getLockHistory(
        lockHandle: LockHandle,
        appSecretBytes: ByteArray
    ): List<HistoryItem> {
        val mailbox = lockHandle.mailbox

        session.logger().log("Getting history count...")
        val historyCount = getHistoryCount(lockHandle, appSecretBytes)
        log("Got history count: $historyCount")

        // At most indexes 0 to 9 are fetched, one after another.
        val n = historyCount.coerceAtMost(10)
        return (0 until n).map {
            getHistoryItemForIndex(mailbox, it, appSecretBytes)
        }
    }

    private fun ByteArray.halfWordToUShort(): Int {
        require(size == 2) {
            "halfWordToUShort() can only convert words with a size of 2 bytes. The given size was $size."
        }
        // Masking undoes sign extension, so [0xFF, 0xFE] reads as -2 and becomes 65534.
        return ByteBuffer.wrap(this).short.toInt() and 0xffff
    }

    private fun ByteArray.wordToInt32(): Int {
        require(size == 4) {
            "wordToInt32() can only convert words with a size of 4 bytes. The given size was $size."
        }
        // The four bytes are read big-endian as a signed Int.
        return ByteBuffer.wrap(this).int
    }

    private fun log(string: String) {
        session.logger().log(string)
    }
}
