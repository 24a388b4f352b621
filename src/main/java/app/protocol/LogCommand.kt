/*
 * Each entry pairs the 16-bit data point number sent to the lock with the type its value is read
 * as.
 */
package app.protocol

import datapoint.DataPoint
import datapoint.DataType

/**
 * The lock's identity and history data points.
 */
enum class LogCommand(override val value: Short, override val dataType: DataType) : DataPoint {
    LOCK_ID(0x0001, DataType.INT64),
    USER_COUNT(0x0002, DataType.UINT8),
    LOG_COUNT(0x0030, DataType.UINT16),
    LOG_SELECT(0x0031, DataType.UINT16),
    LOG_DATE(0x0032, DataType.INT64),
    LOG_USER(0x0033, DataType.STRING),
    LOG_STATUS(0x0034, DataType.INT32),
}
