/*
 * Display text of a movement method.
 */
package movement

import com.belvozo.smack.showcase.dev.R
import motorcontrol.movement.MovementMethod
import strings.StringProvider

/**
 * StringValueProvider.parse returns the first value whose text matches, so these three strings
 * must differ for parse to find RAMP or PULSE.
 */
class RangeKindFormatter(private val stringProvider: StringProvider) : (MovementMethod) -> String {
    override fun invoke(method: MovementMethod): String = stringProvider.getString(
        when (method) {
            MovementMethod.CONSTANT -> R.string.movement_method_constant
            MovementMethod.RAMP -> R.string.movement_method_ramp
            MovementMethod.PULSE -> R.string.movement_method_pulse
        }
    )
}
