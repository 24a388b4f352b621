package holders

import app.format.ValueFormatter
import java.util.Locale

/** Formats measured values in the device locale. */
class LocaleHolder(val locale: Locale) : ValueFormatter {
    override fun format(value: Float, unit: String): String = String.format(locale, "%.2f %s", value, unit)
}
