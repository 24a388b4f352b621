/*
 * Drives a lock screen by pairing the requested lock action with each lock handle the SDK
 * transport reports and turning each pair into a stream of view states. For every pair the stored
 * lock is looked up: unknown locks yield an error state, while known ones get a timestamp message
 * and then a background charge, lock, unlock or history read. Because transformLatest is used, a
 * new action or a new handle cancels the operation still running for the previous pair. Finished
 * actions write IDLE back into actionState, which restarts the pipeline in its background-charge
 * branch.
 */
package com.belvozo.smack.showcase.lockaction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvozo.smack.showcase.lockaction.LockAction.IDLE
import com.belvozo.smack.showcase.lockaction.LockAction.INFO
import com.belvozo.smack.showcase.lockaction.LockAction.LOCK
import com.belvozo.smack.showcase.lockaction.LockAction.UNLOCK
import app.lock.LockKey
import time.TimeProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.lockaction.LockActionCharger
import app.lockaction.LockActionViewState
import app.lock3.LockHandle
import app.lock3.LockTransport
import mapper.HistoryEntryMapper
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import app.lock2.LockRepository
import app.lock2.LockEntity
import app.lock2.getLock
import response.DecryptionFailedException
import app.sdk.SmackSdk
import app.settings.SettingsStore
import statusindicator.StatusIndicatorState.UnknownLockState
import statusindicator.StatusIndicatorState.WrongKeyState
import statusindicator.StatusIndicatorState.LockingState
import statusindicator.StatusIndicatorState.PerformingReadState
import statusindicator.StatusIndicatorState.UnlockingState
import statusindicator.StatusIndicatorState.ReadingState
import statusindicator.StatusIndicatorState.SucceededState

class LockActionViewModel(
    private val smackSdk: SmackSdk,
    private val sharedPreferencesProvider: SettingsStore,
    private val dateTimeProvider: TimeProvider,
    private val lockRepository: LockRepository
) : ViewModel() {

    private var isBusy = false
    /**
     * Holds the requested action, starting at IDLE; every change to a different value re-runs the
     * combined pipeline with the latest handle.
     */
    val actionState = MutableStateFlow(IDLE)

    /**
     * combine emits only once both the action and the lock stream have produced a value. Any
     * failure upstream resets the action to IDLE.
     */
    val viewState: Flow<LockActionViewState> =
        combine(
            actionState,
            smackSdk.transport.observeLocks(),
            ::Pair
        )
            .transformLatest<Pair<LockAction, LockHandle>, LockActionViewState> { (action, handle) ->
                val storedLock = lockRepository.getLock(handle)
                if (storedLock == null) {
                    handleUnknownLock(handle)
                } else {
                    handleKnownLock(storedLock, handle, action)
                }
            }
            .flowOn(smackSdk.dispatcher)
            .catch {
                actionState.value = IDLE
                // Rethrown, so retry below subscribes again and the next lock is still handled.
                throw it
            }
            .retry()

    /**
     * The pipeline runs only while a collector is subscribed; until it emits, observers see a
     * state with no lock.
     */
    val state: StateFlow<LockActionViewState> =
        viewState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), LockActionViewState(lock = null))

    /**
     * A DecryptionFailedException from the timestamp message or from the chosen action is shown as
     * a wrong-key error instead of failing the flow.
     */
    private suspend fun FlowCollector<LockActionViewState>.handleKnownLock(
        storedLock: LockEntity,
        handle: LockHandle,
        action: LockAction
    ) {
        val key = LockKey(storedLock.lockKeyBytes)
        val name = storedLock.name
        try {
            // Runs before every branch, so a key mismatch surfaces even when the action is IDLE.
            sendDummyMessage(handle, key)
            when (action) {
                IDLE -> doChargeInBackground(handle, name, key)
                LOCK -> doLock(handle, name, key)
                UNLOCK -> doUnlock(handle, name, key)
                INFO -> doGetHistory(handle, name, key)
                else -> Unit
            }
        } catch (e: DecryptionFailedException) {
            emit(LockActionViewState(WrongKeyState(), handle, IDLE, isError = true, isKeyError = true))
        }
    }

    /**
     * Drops any pending action back to IDLE. StateFlow ignores an equal value, so this restarts
     * the pipeline only if another action was pending.
     */
    private suspend fun FlowCollector<LockActionViewState>.handleUnknownLock(
        handle: LockHandle
    ) {
        emit(LockActionViewState(UnknownLockState(), handle, IDLE, isError = true, isKeyError = false))
        isBusy = true
        actionState.value = IDLE
    }

    suspend fun FlowCollector<LockActionViewState>.doChargeInBackground(
        handle: LockHandle,
        name: String,
        key: LockKey
    ) {
        // Shows the lock as being read while LockActionCharger.chargeToKeepAlive keeps working
        // until the pipeline is cancelled.
        emit(LockActionViewState(ReadingState(name), handle, IDLE))

        LockActionCharger.chargeToKeepAlive(transport, handle, key)
    }

    suspend fun FlowCollector<LockActionViewState>.doGetHistory(
        handle: LockHandle,
        name: String,
        key: LockKey
    ) {
        emit(LockActionViewState(PerformingReadState(name), handle, INFO))

        val entries = transport.listEntries(handle, key)
        val mapper = HistoryEntryMapper()
        val history = entries.map { mapper.map(it) }

        // actionState still holds INFO here, so the success state keeps that action alongside the
        // mapped history entries.
        emit(LockActionViewState(SucceededState(name), handle, actionState.value, history))

        isBusy = true
        // Switching to IDLE makes the pipeline continue in the background-charge branch.
        actionState.value = IDLE
    }

    suspend fun FlowCollector<LockActionViewState>.doLock(
        handle: LockHandle,
        name: String,
        key: LockKey
    ) {
        // Charging runs to completion before the locking state is emitted and the word is written.
        LockActionCharger.chargeUntilFull(this, transport, handle, name, actionState.value, key)

        emit(LockActionViewState(LockingState(name), handle, LOCK))
        transport.writeWord(handle, key)
        onActionPerformed(handle, name, key)
    }

    suspend fun FlowCollector<LockActionViewState>.doUnlock(
        handle: LockHandle,
        name: String,
        key: LockKey
    ) {
        // Follows the same order as doLock: charge fully, show the unlocking state, call the
        // transport, then report success.
        LockActionCharger.chargeUntilFull(this, transport, handle, name, actionState.value, key)

        emit(LockActionViewState(UnlockingState(name), handle, UNLOCK))
        transport.readWord(handle, key)
        onActionPerformed(handle, name, key)
    }

    /**
     * Converts the local date-time to epoch seconds using the zone offset now in force, falling
     * back to UTC. For example, 12:00 local at +02:00 becomes the epoch second of 10:00 UTC.
     */
    suspend fun sendDummyMessage(
        selectedLock: LockHandle,
        key: LockKey
    ) {
        // Local date-time converted to epoch seconds using the current system zone offset
        transport.storeCertificate(
            selectedLock,
            "dummy",
            dateTimeProvider.now().toEpochSecond(ZoneId.systemDefault().rules.getOffset(Instant.now()) ?: ZoneOffset.UTC),
            key
        )
    }

    /**
     * Read from the SDK on every access rather than cached.
     */
    private val transport: LockTransport get() = smackSdk.transport

    private suspend fun FlowCollector<LockActionViewState>.onActionPerformed(
        handle: LockHandle,
        name: String,
        key: LockKey
    ) {
        emit(LockActionViewState(SucceededState(name), handle, actionState.value))
        isBusy = true
        // Launched in viewModelScope, so the delayed reset outlives this transform block. The
        // success state stays visible for STATE_RESET_DELAY while keep-alive charging runs, and
        // the reset to IDLE then cancels that charging through transformLatest.
        viewModelScope.launch {
            resetState()
        }

        LockActionCharger.chargeToKeepAlive(transport, handle, key)
    }

    private suspend fun resetState() {
        delay(STATE_RESET_DELAY)
        actionState.value = IDLE
    }

    companion object {
        /**
         * Delay in milliseconds before a completed lock or unlock returns to IDLE.
         */
        private const val STATE_RESET_DELAY = 1000L
    }
}
