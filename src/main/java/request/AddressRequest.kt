package request

import app.protocol.SmackCommand
import sdk.request.SmackRequest

/**
 * Reads the word at a 4-byte address: [0x80, a3, a2, a1, a0]. Without an address it is the
 * "mailbox message valid" signal: [0x60].
 */
class AddressRequest(val address: ByteArray = byteArrayOf()) :
    SmackRequest(if (address.isEmpty()) SmackCommand.SEND_MESSAGE else SmackCommand.READ_WORD) {
    override fun toBytes(): ByteArray = byteArrayOf(type.code) + address
}
