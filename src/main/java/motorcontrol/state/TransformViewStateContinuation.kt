/*
 * Validates motor-control form input and turns it, together with the chosen operation and an
 * optional lock handle, into view states emitted on a flow collector. Each call unpacks a triple
 * and uses the controller's enabled flag as a guard against overlapping runs. It then branches on
 * whether input exists and which operation is selected. For writes, the text fields are parsed
 * with the dispatcher's parsers and checked per movement method. The result is either one of three
 * command types or a set of field errors. A valid command goes to updateAndHandleErrors only when
 * a lock handle is present; otherwise the mapper builds the state directly.
 */
package motorcontrol.state

import app.lock3.LockHandle
import com.belvozo.smack.showcase.dev.R
import com.belvozo.smack.showcase.motorcontrol.MotorControlOperation
import kotlinx.coroutines.flow.FlowCollector
import motorinput.MotorControlReadCommand
import motorinput.MotorControlInput
import motorinput.MotorControlWriteCommand
import motorinput.MotorControlRangeCommand
import motorcontrol.movement.MovementMethod
import motorcontrol.validation.ValidationErrors
import motorcontrol.validation.ValidationResult

/**
 * Collector function that transforms the current motor-control input, operation, and lock handle into
 * view state.
 *
 * Runs only while no other transformation of the controller is in progress. Without input an empty view
 * state is emitted. A write validates the input; a valid command is passed to
 * [MotorControlViewStateController.updateAndHandleErrors] when a lock handle is available. Invalid input
 * emits field errors, while failures without field errors emit a failure state using the
 * lock-acquisition label.
 */
internal class TransformViewStateContinuation(
    private val controller: MotorControlViewStateController,
) : suspend (
    FlowCollector<MotorControlViewState>,
    Triple<MotorControlInput?, MotorControlOperation?, LockHandle?>,
) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<MotorControlViewState>,
        viewState: Triple<MotorControlInput?, MotorControlOperation?, LockHandle?>,
    ) {
        val (formViewState, operation, lockHandle) = viewState

        with(controller) {
            // A triple that arrives while an earlier call is still running is dropped here, and
            // nothing is emitted for it.
            if (enabled) return

            enabled = true

            try { when {
                formViewState == null -> {
                    // Missing input takes priority over the operation, so even a WRITE with null
                    // input yields only the empty state.
                    collector.emit(mapper.toEmptyViewState(null))
                }
                operation == MotorControlOperation.WRITE -> {
                    val parser = dispatcher.parser
                    val voltageLevel = parser.voltageLevelParser.parse(formViewState.clampingVoltage)
                    val movementMethod = parser.movementMethodParser.parse(formViewState.movementMethod)
                    // Only cycle counts from 1 to 19999 are accepted.
                    val cycleCount = formViewState.maxRunTime.toIntOrNull()?.takeIf { it in 1 until 20000 }
                    // Optional fields are parsed only when present, so a null field and an
                    // unparsable field both end up as null below.
                    val startVoltage = formViewState.vStart?.let { parser.parseVoltage(it) }
                    val stopVoltage = formViewState.vStop?.let { parser.parseVoltage(it) }
                    val highTime = formViewState.tOn?.let { parser.parseTime(it) }
                    val lowTime = formViewState.tOff?.let { parser.parseTime(it) }
                    val result =
                        if (voltageLevel != null && movementMethod != null) {
                            if (cycleCount == null) {
                                dispatcher.invalidResult(maxRunTimeError = R.string.invalid_value)
                            } else {
                                when (movementMethod) {
                                    MovementMethod.CONSTANT ->
                                        if (startVoltage == null || startVoltage > voltageLevel.millivolts.toInt()) {
                                            dispatcher.invalidResult(vStartError = R.string.invalid_value)
                                        } else {
                                            ValidationResult(
                                                MotorControlReadCommand(voltageLevel, cycleCount, startVoltage),
                                                null,
                                            )
                                        }
                                    MovementMethod.RAMP ->
                                        when {
                                            // The checks run in order, so only the first failing
                                            // one is reported; with start 5 and stop 8, both
                                            // present and within range, the vStop field gets the
                                            // error.
                                            startVoltage == null ->
                                                dispatcher.invalidResult(vStartError = R.string.invalid_value)
                                            stopVoltage == null ->
                                                dispatcher.invalidResult(vStopError = R.string.invalid_value)
                                            startVoltage > voltageLevel.millivolts.toInt() ->
                                                dispatcher.invalidResult(vStartError = R.string.invalid_value)
                                            // A ramp must not rise: the stop voltage may equal the
                                            // start voltage or be lower, never higher.
                                            startVoltage < stopVoltage ->
                                                dispatcher.invalidResult(vStopError = R.string.invalid_value)
                                            else ->
                                                ValidationResult(
                                                    MotorControlRangeCommand(voltageLevel, cycleCount, startVoltage, stopVoltage),
                                                    null,
                                                )
                                        }
                                    MovementMethod.PULSE ->
                                        when {
                                            highTime == null ->
                                                dispatcher.invalidResult(tOnError = R.string.invalid_value)
                                            // A pulse needs both times, with the high time no
                                            // longer than the low time; tOn 10 with tOff 5, or a
                                            // missing tOff, puts the error on the tOff field.
                                            lowTime != null && highTime <= lowTime ->
                                                ValidationResult(
                                                    MotorControlWriteCommand(voltageLevel, cycleCount, highTime, lowTime),
                                                    null,
                                                )
                                            else ->
                                                dispatcher.invalidResult(tOffError = R.string.invalid_value)
                                        }
                                }
                            }
                        } else {
                            // An unparsable voltage level or movement method produces an errors
                            // object with every field null, so no single field is flagged.
                            ValidationResult(null, ValidationErrors(null, null, null, null, null))
                        }
                    if (result.valid) {
                        // Throws if a result reports valid but carries no command.
                        val command = requireNotNull(result.command)
                        if (lockHandle != null) {
                            updateAndHandleErrors(collector, lockHandle, formViewState, command)
                        } else {
                            // Without a lock handle, no command is sent; the form is only shown
                            // with WRITE selected.
                            collector.emit(mapper.viewStateFor(formViewState).copy(selectedAction = MotorControlOperation.WRITE))
                        }
                    } else {
                        val validationErrors = result.errors
                        if (validationErrors != null) {
                            collector.emit(
                                mapper.viewStateFor(formViewState).copy(
                                    selectedAction = null,
                                    validationErrors = validationErrors,
                                ),
                            )
                        } else {
                            collector.emit(
                                mapper.statusFor(
                                    statusText = R.string.lock_status_indicator_text_failed,
                                    input = formViewState,
                                    selectedAction = null,
                                ),
                            )
                        }
                    }
                }
                operation == MotorControlOperation.READ -> if (lockHandle != null) {
                    readAndHandleErrors(collector, lockHandle, formViewState)
                } else collector.emit(
                    mapper.viewStateFor(formViewState).copy(selectedAction = MotorControlOperation.READ),
                )
                else -> {
                    // Any other operation, including null, clears the controller's current view
                    // state before the plain form state is emitted.
                    controller.viewState.value = null
                    collector.emit(mapper.viewStateFor(formViewState))
                }
            } } finally {
            // The flag is cleared however the block ends, which lets the next triple be processed.
            enabled = false
            }
        }
    }
}
