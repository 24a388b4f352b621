/*
 * Builds the motor control screen's view states: the option lists come from the value providers,
 * the form from the input, and the optional fields shown are those the movement method uses.
 */
package motorcontrol.state

import app.motor.ControlMode
import app.motor.MotorConfig
import app.motor.VoltageLevel
import com.belvozo.smack.showcase.motorcontrol.MotorControlOperation
import motorcontrol.movement.MovementMethod
import motorinput.MotorControlInput
import motorvalidation.MotorControlValidator
import strings.StringProvider
import values.StringValueProvider

/**
 * Converts between the typed MotorControlInput, a MotorConfig read from the lock, and the screen's
 * MotorControlViewState. In inputFor, the Short run time is read as unsigned, so -1 shows as
 * "65535". The single-movement start voltage wins over the voltage-controlled one when both are
 * set.
 */
class MotorControlRepository(
    val stringProvider: StringProvider,
    private val clampingVoltageValues: StringValueProvider<VoltageLevel>,
    private val movementMethodValues: StringValueProvider<MovementMethod>,
    private val validator: MotorControlValidator,
) {
    /**
     * This is the blank form: both option lists are filled, nothing is selected and max run time
     * is empty. Every optional field and error is null, and only the status message is given.
     */
    fun toEmptyViewState(statusMessage: String?): MotorControlViewState = MotorControlViewState(
        clampingVoltageValues.strings, null, "", movementMethodValues.strings, null,
        null, null, null, null, null, null, statusMessage,
    )

    fun viewStateFor(input: MotorControlInput): MotorControlViewState {
        // parse gives null for a text that matches no method, such as "". Then every uses* check
        // is false and all four optional fields are null. For RAMP, vStart and vStop are shown,
        // with a null input shown as "", and tOn and tOff stay null.
        val method = movementMethodValues.parse(input.movementMethod)
        return MotorControlViewState(
            clampingVoltageValues.strings, input.clampingVoltage, input.maxRunTime,
            movementMethodValues.strings, input.movementMethod,
            if (validator.usesStartVoltage(method)) input.vStart.orEmpty() else null,
            if (validator.usesStopVoltage(method)) input.vStop.orEmpty() else null,
            if (validator.usesTimes(method)) input.tOn.orEmpty() else null,
            if (validator.usesTimes(method)) input.tOff.orEmpty() else null,
            null, null, null,
        )
    }

    /** The form showing a configuration read from the lock. */
    fun inputFor(config: MotorConfig): MotorControlInput = MotorControlInput(
        clampingVoltageValues.format(config.clampingVoltage),
        config.totalRuntime.toUShort().toString(),
        movementMethodValues.format(
            when (config.mode) {
                // This when is used as a value, so the compiler requires it to cover every
                // ControlMode.
                ControlMode.SINGLE_STEP_CONTROL -> MovementMethod.CONSTANT
                ControlMode.STEPWISE_VOLTAGE_CONTROLLED -> MovementMethod.RAMP
                ControlMode.STEPWISE_TIMER_CONTROLLED -> MovementMethod.PULSE
            }
        ),
        (config.singleMovementStartVoltage ?: config.voltageControlledStartVoltage)?.toString(),
        config.voltageControlledStopVoltage?.toString(),
        config.timerControlledOnTime?.toString(),
        config.timerControlledOffTime?.toString(),
    )

    /**
     * Rebuilds the state from the input, then sets the action and resolves the status text by
     * resource id. A null id gives a null message, and validationErrors stays null as viewStateFor
     * leaves it.
     */
    fun statusFor(input: MotorControlInput, statusText: Int?, selectedAction: MotorControlOperation?): MotorControlViewState =
        viewStateFor(input).copy(
            selectedAction = selectedAction,
            statusMessage = statusText?.let { stringProvider.getString(it) },
        )
}
