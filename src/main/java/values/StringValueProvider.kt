/*
 * The display texts of a fixed set of values, in their order, and the way back from a text to its
 * value.
 */
package values

class StringValueProvider<T>(
    private val values: Array<T>,
    private val formatter: (T) -> String,
) {
    /** The texts shown in the dropdown, one per value. */
    val strings: List<String>
        get() = values.map(formatter)

    /** The text of [value]. */
    fun format(value: T): String = formatter(value)

    /** The value whose text is [text], or null. */
    fun parse(text: String): T? = values.firstOrNull { formatter(it) == text }
}
