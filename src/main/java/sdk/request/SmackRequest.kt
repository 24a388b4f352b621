/*
 * One request frame: the command byte of its type first, then the request's own bytes. Each frame
 * travels in one NfcA transceive; each request class in sdk.request, request and datapoint
 * describes its byte layout.
 */
package sdk.request

import app.protocol.SmackCommand

abstract class SmackRequest(val type: SmackCommand) {
    abstract fun toBytes(): ByteArray
}
