package header

import java.nio.ByteBuffer

/**
 * Word 3 of a reply body: big-endian 16-bit data point ID, access, data length in bytes.
 */
class DataPointHeader(data: ByteArray) {
    val id: Short = ByteBuffer.wrap(data, 0, 2).short
    val access: Byte = data[2]
    val length: Byte = data[3]
}
