package app.nfc

/**
 * The link to one tag. NfcATagConnection is the NfcA one.
 */
interface NfcTag {
    fun connect()

    fun transceive(bytes: ByteArray): ByteArray?

    fun isConnected(): Boolean
}
