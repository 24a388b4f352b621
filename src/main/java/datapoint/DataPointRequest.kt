package datapoint

/**
 * The data point header word of a request body (word 3): big-endian 16-bit data point ID, access
 * (0 read, 1 write) and the data length in bytes. The reply repeats ID and access.
 */
class DataPointRequest(val id: Short, val access: Byte, val length: Byte) {
    fun toBytes(): ByteArray = byteArrayOf((id.toInt() shr 8).toByte(), id.toByte(), access, length)

    companion object {
        const val READ: Byte = 0
        const val WRITE: Byte = 1
    }
}
