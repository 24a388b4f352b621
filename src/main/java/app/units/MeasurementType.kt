/*
 * The sensor values of the measurement screen and the unit each is shown with.
 */
package app.units

enum class MeasurementType(val unit: String) {
    TEMPERATURE("°C"),
    PRESSURE("hPa"),
    HUMIDITY("%"),
}
