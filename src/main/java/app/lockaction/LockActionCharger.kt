/*
 * Charges the lock over the NFC field by reading its charge level through the transport. Before an
 * action, chargeUntilFull reads the level until it reaches 100 % and shows each reading as a
 * charging state; between actions, chargeToKeepAlive keeps reading until its coroutine is cancelled.
 */
package app.lockaction

import app.lock.LockKey
import app.lock3.LockHandle
import app.lock3.LockTransport
import com.belvozo.smack.showcase.lockaction.LockAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import statusindicator.StatusIndicatorState.ChargingState

object LockActionCharger {
    private const val FULL_CHARGE = 100
    private const val CHARGE_INTERVAL = 250L
    private const val KEEP_ALIVE_INTERVAL = 1000L

    suspend fun chargeToKeepAlive(transport: LockTransport, handle: LockHandle, key: LockKey) {
        while (true) {
            transport.processResponse(handle, key)
            delay(KEEP_ALIVE_INTERVAL)
        }
    }

    suspend fun chargeUntilFull(
        collector: FlowCollector<LockActionViewState>,
        transport: LockTransport,
        handle: LockHandle,
        name: String,
        action: LockAction,
        key: LockKey
    ) {
        while (true) {
            val level = transport.processResponse(handle, key).percent
            collector.emit(LockActionViewState(ChargingState(level, name), handle, action))
            if (level >= FULL_CHARGE) return
            delay(CHARGE_INTERVAL)
        }
    }
}
