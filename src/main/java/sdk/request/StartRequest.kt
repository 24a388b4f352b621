package sdk.request

import app.protocol.SmackCommand

/**
 * Starts the SmAcK protocol on a tag: [0x47, version].
 */
class StartRequest(val protocolVersion: Int) : SmackRequest(SmackCommand.START_SMACK_PROTOCOL) {
    override fun toBytes(): ByteArray = byteArrayOf(type.code, protocolVersion.toByte())
}
