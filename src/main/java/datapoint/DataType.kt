package datapoint

/**
 * The value type of a data point and its size in bytes (null: variable).
 */
enum class DataType(private val size: Int?) {
    UINT8(1),
    INT8(1),
    UINT16(2),
    INT16(2),
    UINT32(4),
    INT32(4),
    UINT64(8),
    INT64(8),
    BYTES(null),
    STRING(null),
    ;

    fun byteSize(): Int? = size
}
