/*
 * One request frame: the command byte of its type first, then the request's own bytes. Each frame
 * travels in one NfcA transceive; the layouts are in /work/notes/protocol.md.
 */
package sdk.request

import app.protocol.SmackCommand

abstract class SmackRequest(val type: SmackCommand) {
    abstract fun toBytes(): ByteArray
}
