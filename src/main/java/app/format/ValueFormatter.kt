package app.format

/** Formats a measured value with its unit. */
interface ValueFormatter {
    fun format(value: Float, unit: String): String
}
