/*
 * Parses the motor control form's texts and builds the results of a failed validation, with the
 * error texts resolved through the string provider.
 */
package validation

import app.motor.VoltageLevel
import motorcontrol.movement.MovementMethod
import motorcontrol.validation.ValidationErrors
import motorcontrol.validation.ValidationResult
import strings.StringProvider
import values.StringValueProvider

class ValueValidator(
    private val stringProvider: StringProvider,
    clampingVoltageValues: StringValueProvider<VoltageLevel>,
    movementMethodValues: StringValueProvider<MovementMethod>,
) {
    val parser = Parser(clampingVoltageValues, movementMethodValues)

    class Parser(
        val voltageLevelParser: StringValueProvider<VoltageLevel>,
        val movementMethodParser: StringValueProvider<MovementMethod>,
    ) {
        /** A voltage in millivolts. */
        fun parseVoltage(text: String): Int? = text.toIntOrNull()

        /** A time in milliseconds. */
        fun parseTime(text: String): Int? = text.toIntOrNull()
    }

    fun invalidResult(
        maxRunTimeError: Int? = null,
        vStartError: Int? = null,
        vStopError: Int? = null,
        tOnError: Int? = null,
        tOffError: Int? = null,
    ): ValidationResult = ValidationResult(
        null,
        ValidationErrors(
            maxRunTimeError?.let { stringProvider.getString(it) },
            vStartError?.let { stringProvider.getString(it) },
            vStopError?.let { stringProvider.getString(it) },
            tOnError?.let { stringProvider.getString(it) },
            tOffError?.let { stringProvider.getString(it) },
        ),
    )
}
