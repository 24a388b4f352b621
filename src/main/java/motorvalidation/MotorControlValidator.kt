/*
 * Which optional parameters a movement method uses: a constant voltage needs a start voltage, a
 * ramp a start and a stop voltage, and pulses an on and an off time.
 */
package motorvalidation

import motorcontrol.movement.MovementMethod

class MotorControlValidator {
    fun usesStartVoltage(method: MovementMethod?) = method == MovementMethod.CONSTANT || method == MovementMethod.RAMP

    fun usesStopVoltage(method: MovementMethod?) = method == MovementMethod.RAMP

    fun usesTimes(method: MovementMethod?) = method == MovementMethod.PULSE
}
