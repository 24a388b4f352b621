/*
 * Outcome of validating the motor control form: a command to send, or the field errors.
 */
package motorcontrol.validation

import motorinput.MotorControlCommand

data class ValidationResult(
    val command: MotorControlCommand?,
    val errors: ValidationErrors?,
) {
    val valid: Boolean
        get() = errors == null
}
