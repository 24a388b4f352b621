package datapoint

import app.mailbox.MailboxFlag
import request.WriteRequest

/**
 * Mailbox word 1, the request header: big-endian 16-bit length of the request body (words 2..),
 * then the big-endian 16-bit flags.
 */
class DataPointWriteRequest(address: ByteArray, val bytesToRead: Short, vararg val flags: MailboxFlag) :
    WriteRequest(address, header(bytesToRead, flags))

private fun header(length: Short, flags: Array<out MailboxFlag>): ByteArray {
    val mask = flags.fold(0) { total, flag -> total or flag.mask.toInt() }
    return byteArrayOf((length.toInt() shr 8).toByte(), length.toByte(), (mask shr 8).toByte(), mask.toByte())
}
