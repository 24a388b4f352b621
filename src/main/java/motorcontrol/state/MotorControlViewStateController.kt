/*
 * Sends a motor configuration to a lock and reports progress as MotorControlViewState emissions to
 * a flow collector. update looks the lock up by id, emits a sending view state, validates the
 * stored key, converts the command into a MotorConfig and sends it, then clears the shared
 * selected operation and emits a success state. updateAndHandleErrors wraps update and turns any
 * thrown exception into one final status emission, so it is the entry point to use when failures
 * must reach the view.
 */
package motorcontrol.state

import android.nfc.TagLostException
import app.lock.LockKey
import app.lock2.LockRepository
import app.lock3.LockHandle
import app.motor.ControlMode
import app.motor.MotorConfig
import com.belvozo.smack.showcase.dev.R
import com.belvozo.smack.showcase.motorcontrol.MotorControlOperation
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import motorinput.MotorControlCommand
import motorinput.MotorControlInput
import motorinput.MotorControlRangeCommand
import motorinput.MotorControlReadCommand
import motorinput.MotorControlWriteCommand
import validation.ValueValidator
import response.DecryptionFailedException

/**
 * mapper builds every emitted view state, transport resolves lock ids to stored locks, and
 * lockClient supplies the API that sends messages to the lock.
 */
class MotorControlViewStateController(
    @JvmField val inputsFlow: MutableStateFlow<MotorControlInput?>,
    @JvmField val viewState: MutableStateFlow<MotorControlOperation?>,
    @JvmField val currentLock: Flow<LockHandle?>,
    private val lockClient: LockApiHolder,
    private val transport: LockRepository,
    val dispatcher: ValueValidator,
    val mapper: MotorControlRepository,
) {
    var enabled: Boolean = false

    suspend fun update(collector: FlowCollector<MotorControlViewState>, lockHandle: LockHandle, inputs: MotorControlInput, command: MotorControlCommand) {
        // If no stored lock matches the handle's id, emits an unknown-lock status with no selected
        // action and returns without sending anything.
        val currentLock = transport.getById(lockHandle.lockId) ?: return collector.emit(mapper.statusFor(inputs, R.string.lock_status_indicator_text_unknown_lock, null))
        // Emitted before the key check and send, so the view already shows WRITE as in progress
        // even if a later step throws.
        val isSendingViewState = mapper.viewStateFor(inputs).copy(selectedAction = MotorControlOperation.WRITE)
        collector.emit(isSendingViewState)
        val lockApi = lockClient.lockApi
        val lockKeyBytes = currentLock.lockKeyBytes
        // Runs before the config is built and sent; any exception it throws propagates out of
        // update, where updateAndHandleErrors maps it by type.
        LockKey.requireValidKey(lockKeyBytes)
        // Each command type selects a control mode with its own parameters; the when is an
        // expression without an else, so a new command subtype needs a branch here. Values go
        // through toShort().toUShort(), which keeps the low 16 bits: 40000 becomes -25536 as a
        // Short and 40000 again as a UShort, while 70000 becomes 4464.
        val motorConfig: MotorConfig = when(command) {
            is MotorControlReadCommand -> MotorConfig(
                command.clampingVoltage,
                command.motorSetting.toShort(),
                ControlMode.SINGLE_STEP_CONTROL,
                singleMovementStartVoltage = command.singleStepValue.toShort().toUShort(),
            )
            is MotorControlRangeCommand -> MotorConfig(
                command.clampingVoltage,
                command.motorSetting.toShort(),
                ControlMode.STEPWISE_VOLTAGE_CONTROLLED,
                voltageControlledStartVoltage = command.startVoltage.toShort().toUShort(),
                voltageControlledStopVoltage = command.stopVoltage.toShort().toUShort(),
            )
            is MotorControlWriteCommand -> MotorConfig(
                command.clampingVoltage,
                command.motorSetting.toShort(),
                ControlMode.STEPWISE_TIMER_CONTROLLED,
                timerControlledOnTime = command.onTime.toShort().toUShort(),
                timerControlledOffTime = command.offTime.toShort().toUShort(),
            )
        }
        // If this call throws, the steps below are skipped and the final state comes from
        // updateAndHandleErrors.
        lockApi.sendSmackMessage(lockHandle, motorConfig, lockKeyBytes)
        // The shared selected operation is cleared only after a send that did not throw.
        viewState.value = null
        // The success state is rebuilt from the inputs with no selected action and the succeeded
        // text resolved through the mapper's string provider.
        val succeeded = mapper.viewStateFor(inputs).copy(selectedAction = null, statusMessage = mapper.stringProvider.getString(
            R.string.lock_status_indicator_text_succeeded))
        collector.emit(succeeded)
    }

    /**
     * Reads the motor configuration from the lock and puts it into the form, checking the lock
     * and its key as update does.
     */
    suspend fun read(collector: FlowCollector<MotorControlViewState>, lockHandle: LockHandle, inputs: MotorControlInput) {
        val currentLock = transport.getById(lockHandle.lockId) ?: return collector.emit(mapper.statusFor(inputs, R.string.lock_status_indicator_text_unknown_lock, null))
        collector.emit(mapper.viewStateFor(inputs).copy(selectedAction = MotorControlOperation.READ))
        val lockKeyBytes = currentLock.lockKeyBytes
        LockKey.requireValidKey(lockKeyBytes)
        val readInputs = mapper.inputFor(lockClient.lockApi.readConfig(lockHandle, lockKeyBytes))
        // Emitted before the flows change: a change restarts the transform and cancels this block.
        collector.emit(mapper.statusFor(readInputs, R.string.lock_status_indicator_text_succeeded, null))
        // The mode is cleared first, so the new form does not start another read.
        viewState.value = null
        inputsFlow.value = readInputs
    }

    suspend fun readAndHandleErrors(collector: FlowCollector<MotorControlViewState>, lockHandle: LockHandle, inputs: MotorControlInput) {
        try {
            read(collector, lockHandle, inputs)
        } catch (e: Exception) {
            // A cancelled block (a newer input) is not a failed read.
            if (e is CancellationException) throw e
            // Mapped as for updates, with READ kept selected after a lost connection.
            collector.emit(when (e) {
                is DecryptionFailedException -> mapper.statusFor(inputs, R.string.lock_status_indicator_text_wrong_key, null)
                is IOException -> mapper.statusFor(inputs, null, MotorControlOperation.READ)
                else -> mapper.statusFor(inputs, R.string.lock_status_indicator_text_failed, null)
            })
        }
    }

    suspend fun updateAndHandleErrors(collector: FlowCollector<MotorControlViewState>, lockHandle: LockHandle, inputs: MotorControlInput, command: MotorControlCommand) {
        try {
            update(collector, lockHandle, inputs, command)
        } catch (e: Exception) {
            // A cancelled block (a newer input) is not a failed send.
            if (e is CancellationException) throw e
            // TagLostException and IOException map to a status with no text that keeps WRITE
            // selected, whereas a wrong key or any other failure clears the action and shows a
            // message; TagLostException extends IOException, so both land in the same branch.
            val viewState = when (e) {
                is DecryptionFailedException -> mapper.statusFor(inputs, R.string.lock_status_indicator_text_wrong_key, null)
                is TagLostException, is IOException -> mapper.statusFor(inputs, null, MotorControlOperation.WRITE)
                else -> mapper.statusFor(inputs, R.string.lock_status_indicator_text_failed, null)
            }
            // This is the last emission of a failed call and replaces whatever sending state
            // update had already emitted.
            collector.emit(viewState)
        }
    }
}
