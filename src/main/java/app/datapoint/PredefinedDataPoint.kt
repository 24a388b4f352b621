package app.datapoint

import datapoint.DataPoint
import datapoint.DataType

/**
 * The tag's own data points (UID, sensors) and the lock commands that go through data points.
 */
enum class PredefinedDataPoint(
    override val value: Short,
    override val dataType: DataType,
    override val scaleFactor: Float = 1f,
    override val exponent: Int = 0,
) : DataPoint {
    UID(0x0003, DataType.UINT64),
    // data: key owner (1 byte), timestamp (8 bytes, epoch seconds), user name (UTF-8)
    SESSION(0x0010, DataType.BYTES),
    // data: LockAction code (1 byte)
    LOCK_CONTROL(0x0011, DataType.UINT8),
    // data: the new 16-byte key
    LOCK_KEY(0x0012, DataType.BYTES),
    TEMPERATURE(0x0040, DataType.INT16, 0.01f, 1),
    PRESSURE(0x0041, DataType.INT32, 0.01f, 1),
    HUMIDITY(0x0042, DataType.INT16, 0.01f, 1),
    RESERVED(0x0043, DataType.INT32),
}
