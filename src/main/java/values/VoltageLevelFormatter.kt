/*
 * Display text of a clamping voltage level.
 */
package values

import app.motor.VoltageLevel
import com.belvozo.smack.showcase.dev.R
import strings.StringProvider

/**
 * StringValueProvider.parse matches by text and returns the first hit, so the three level strings
 * must differ for a selected level to parse back.
 */
class VoltageLevelFormatter(private val stringProvider: StringProvider) : (VoltageLevel) -> String {
    override fun invoke(level: VoltageLevel): String = stringProvider.getString(
        when (level) {
            VoltageLevel.LOW -> R.string.voltage_level_low
            VoltageLevel.MEDIUM -> R.string.voltage_level_medium
            VoltageLevel.HIGH -> R.string.voltage_level_high
        }
    )
}
