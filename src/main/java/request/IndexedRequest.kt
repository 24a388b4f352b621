package request

import app.protocol.SmackCommand
import java.nio.ByteBuffer
import sdk.request.SmackRequest

/**
 * Reads pointer word [index] of the tag's memory (address index * 4); pointer 0 holds the mailbox
 * base address.
 */
class IndexedRequest(val index: Int) : SmackRequest(SmackCommand.READ_WORD) {
    override fun toBytes(): ByteArray =
        byteArrayOf(type.code) + ByteBuffer.allocate(4).putInt(index * 4).array()
}
