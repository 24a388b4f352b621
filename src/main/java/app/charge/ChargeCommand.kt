package app.charge

import datapoint.DataPoint
import datapoint.DataType

/**
 * The charge data points: raw current charge and the raw charge at which the lock is full.
 */
enum class ChargeCommand(override val value: Short, override val dataType: DataType) : DataPoint {
    CHARGE_RAW(0x0020, DataType.UINT16),
    CHARGE_RAW_THRESHOLD(0x0021, DataType.UINT16),
}
