package header

import java.nio.ByteBuffer

/**
 * Mailbox word 1 of a reply: big-endian 16-bit length of the reply body (words 2..), then the
 * big-endian 16-bit MailboxFlag bits.
 */
class ResponseHeader(data: ByteArray) {
    val length: UShort = ByteBuffer.wrap(data, 0, 2).short.toUShort()
    val flags: Short = ByteBuffer.wrap(data, 2, 2).short
}
