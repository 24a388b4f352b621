/*
 * A validated motor control form, one subtype per movement method, ready to be turned into a
 * MotorConfig. motorSetting is the maximum run time.
 */
package motorinput

import app.motor.VoltageLevel

sealed class MotorControlCommand {
    abstract val clampingVoltage: VoltageLevel
    abstract val motorSetting: Int
}

/** Constant voltage: one movement at the start voltage. */
data class MotorControlReadCommand(
    override val clampingVoltage: VoltageLevel,
    override val motorSetting: Int,
    val singleStepValue: Int,
) : MotorControlCommand()

/** Voltage ramp from the start to the stop voltage. */
data class MotorControlRangeCommand(
    override val clampingVoltage: VoltageLevel,
    override val motorSetting: Int,
    val startVoltage: Int,
    val stopVoltage: Int,
) : MotorControlCommand()

/** Pulses with the given on and off times. */
data class MotorControlWriteCommand(
    override val clampingVoltage: VoltageLevel,
    override val motorSetting: Int,
    val onTime: Int,
    val offTime: Int,
) : MotorControlCommand()
