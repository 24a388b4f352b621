package request

import app.protocol.SmackCommand
import sdk.request.SmackRequest

/**
 * Writes one word at a 4-byte address: [0x70, a3, a2, a1, a0, w0, w1, w2, w3].
 */
open class WriteRequest(val address: ByteArray, val word: ByteArray) : SmackRequest(SmackCommand.WRITE_WORD) {
    override fun toBytes(): ByteArray = byteArrayOf(type.code) + address + word
}
