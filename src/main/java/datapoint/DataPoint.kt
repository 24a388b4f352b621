/*
 * One data point of the lock: its 16-bit ID, name, value type and, for measurements, the scale
 * factor and the number of decimals kept. The IDs are listed in app.datapoint.PredefinedDataPoint.
 */
package datapoint

import app.datapoint.PredefinedDataPoint

interface DataPoint {
    val value: Short
    val name: String
    val dataType: DataType

    val id: Short get() = value
    val scaleFactor: Float get() = 1f
    val exponent: Int get() = 0

    // Getters, not fields: PredefinedDataPoint's initialisation initialises this interface first.
    companion object {
        val TEMPERATURE: DataPoint get() = PredefinedDataPoint.TEMPERATURE
        val PRESSURE: DataPoint get() = PredefinedDataPoint.PRESSURE
        val HUMIDITY: DataPoint get() = PredefinedDataPoint.HUMIDITY
        val RESERVED: DataPoint get() = PredefinedDataPoint.RESERVED
    }
}
