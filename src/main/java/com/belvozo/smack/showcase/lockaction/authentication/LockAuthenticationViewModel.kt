/*
 * Runs lock login and setup from a form: submit either renames a stored lock or places a login or
 * setup request in a state flow, and that request is combined with each lock reported by real-time
 * discovery. When both are present, the request runs against the lock through the controller and
 * progress events are emitted. The request is then cleared and, a second later, the view is marked
 * finished. A failure is caught and turned into form error messages, or into a status reset if no
 * request was pending. editState and viewState are LiveData for the view, and uiState shares the
 * event stream only while it is collected.
 */
package com.belvozo.smack.showcase.lockaction.authentication

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvozo.smack.showcase.dev.R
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
import app.renlerex.DualTextResult
import app.renlerex.LockAuthenticationController
import app.renlerex.LockStringResolver
import app.renlerex.SingleTextResult
import app.renlerex.TextResult
import app.renlerex.ViewMode
import app.renlerex.initializeViewStateContinuation
import app.lock2.LockRepository
import app.lock2.insertAll
import app.lock2.getLock
import app.lock2.update
import app.lock3.LockHandle
import lockedit.EditInput
import lockedit.EditState
import lockview.ShowInfo
import lockview.ShowStatus
import lockview.UiEvent
import lockview.ViewState
import app.sdk.SmackSdk
import strings.StringProvider
import renlerex.buildPromptText
import validation.ValidationError
import validation.Validator

class LockAuthenticationViewModel(
    private val smackSdk: SmackSdk,
    private val lockAuthenticationController: LockAuthenticationController,
    private val lockRepository: LockRepository,
    val validator: Validator,
    private val stringProvider: StringProvider
) : ViewModel() {

    companion object {
        private val TAG = LockAuthenticationViewModel::class.simpleName
    }

    val formatter: LockStringResolver = LockStringResolver(stringProvider, 0) // for formatting strings
    val editState = MutableLiveData(EditState()) // text field data
    val viewState = MutableLiveData(ViewState()) // display data
    /**
     * Holds at most one request. Setting it back to null stops new discoveries from causing any
     * work, because the transform skips null actions.
     */
    private val pendingAction = MutableStateFlow<TextResult?>(null) // the "task" to run on the discovered lock

    /**
     * setupMode decides whether submit builds a DualTextResult for setup or a SingleTextResult for
     * login.
     */
    var lockConfig = ViewMode(setupMode = false, showSubtitle = false)

    // events for the view, driven by the pending action and the discovered lock
    val uiEvents: Flow<UiEvent>
    val uiState: StateFlow<UiEvent>

    init {
        // combine emits again on every new discovery or request change, and transformLatest
        // cancels a handleAction that is still running when a newer pair arrives.
        uiEvents = combine(pendingAction, smackSdk.discovery.realTimeDiscovery(), ::Pair)
            .flowOn(smackSdk.dispatcher)
            .transformLatest<Pair<TextResult?, LockHandle>, UiEvent> { (action, lock) ->
                if (action != null) handleAction(lock, action)
            }
            .catch {
                // Reads the request pending at the time of failure. handleAction clears it only
                // after the controller returns, so a non-null value here means the login or setup
                // threw.
                val action = pendingAction.value
                if (action != null) showValidationError(action) else flashStatus()
                // Rethrown, so retry below subscribes again and the next request still runs.
                throw it
            }
            .retry()

        // WhileSubscribed(0, 0) stops the upstream as soon as the last collector leaves and at
        // once resets the cached value to a default ShowInfo.
        uiState = uiEvents.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(0, 0),
            initialValue = ShowInfo()
        )
    }

    // runs the pending action on the lock and reports its progress
    private suspend fun FlowCollector<UiEvent>.handleAction(lock: LockHandle, action: TextResult) {

        // ShowInfo is emitted before the controller call, and ShowStatus follows only if that call
        // returns without throwing.
        emit(ShowInfo(action.messageRes))

        when (action) {
            is SingleTextResult -> doLogin(lock, action) // do login/auth
            is DualTextResult -> doSetup(lock, action) // do setup/enroll
            else -> Unit
        }

        emit(ShowStatus(action.messageRes))

        // clear the pending action for next time
        pendingAction.value = null

        // Launched in viewModelScope rather than awaited here, so the one-second wait in finish is
        // not cancelled when transformLatest receives a new pair.
        viewModelScope.launch {
            finish()
        }
    }

    // marks the view as finished after a short pause
    private suspend fun finish() {
        Log.d(TAG, "Finishing...")
        delay(1000)
        viewState.value = ViewState(finished = true)
    }

    // clears the status, waits a moment and resets the form without errors
    private suspend fun FlowCollector<UiEvent>.flashStatus() {
        emit(ShowStatus(0))
        delay(1000)
        // Called with no arguments, so both error fields are cleared and the loading flag stays
        // true.
        setErrorMessages()
    }

    // private func to show validation error
    private suspend fun FlowCollector<UiEvent>.showValidationError(action: TextResult) {
        emit(ShowStatus(0))
        if (action is DualTextResult) {
            // A failed setup is reported as an invalid supervisor key, and a failed login as a bad
            // password length.
            setErrorMessages(keyError = stringProvider.getString(R.string.lock_supervisor_key_invalid_error))
        } else {
            setErrorMessages(passwordError = stringProvider.getString(R.string.lock_password_length_invalid_error))
        }
    }

    // private func to show errors and "clear" the loading widget
    private fun setErrorMessages(
        keyError: String? = null,
        passwordError: String? = null
    ) {
        val error = keyError != null || passwordError != null
        // Clearing the request here keeps a failed one from running again against the next lock
        // that discovery reports.
        pendingAction.value = null

        // If the LiveData value is null, the safe call leaves it null and no state is built.
        editState.value = editState.value?.copy(
            error = ValidationError(keyError = keyError, passwordError = passwordError),
            isBusy = false
        )

        viewState.value = viewState.value?.copy(
            text = formatter.buildPromptText(lockConfig),
            loading = !error, // loading widget is hidden if an error flag is set
            enabled = false
        )
    }

    // sets the mode and the initial form and prompt for the screen's arguments
    fun initialize(lockId: Long, viewMode: ViewMode) {
        viewModelScope.launch { initializeViewStateContinuation(viewMode, lockId) }
    }

    // builds the edit state from the stored lock, or a default one if it is not stored
    suspend fun loadLock(lockId: Long, newLock: Boolean): EditState {
        // If no lock is stored under lockId, the form starts from the given id and has no name.
        val lock = lockRepository.dao.getLock(lockId)
        return if (lock != null) {
            val tooltip = formatter.passwordTooltipId(newLock)
            EditState(lockId = lock.lockId, name = lock.name, password_tooltip = tooltip, newLock = newLock)
        } else {
            defaultEditState(lockId, newLock)
        }
    }

    // helper to create a default edit state
    fun defaultEditState(lockId: Long, newLock: Boolean): EditState {
        val tooltip = formatter.passwordTooltipId(newLock)
        return EditState(lockId = lockId, password_tooltip = tooltip, newLock = newLock)
    }

    // logs in to the lock with the given name and password
    private suspend fun doLogin(lock: LockHandle, action: SingleTextResult) {
        // submit builds the SingleTextResult from the name and password, so text carries the name
        // and detail the password.
        lockAuthenticationController.login(lock, action.text, action.detail)
        Log.d(TAG, "Login complete")
    }

    // sets up the lock with the given name, supervisor key and password
    private suspend fun doSetup(lock: LockHandle, action: DualTextResult) {
        lockAuthenticationController.setup(lock, action.text, action.subtitle, action.title)
        Log.d(TAG, "Setup complete")
    }

    // renames a stored lock, leaving its other data unchanged
    private suspend fun saveLockNameOnly(lockId: Long, name: String) {
        // A lock that is not stored means nothing is written.
        lockRepository.dao.getLock(lockId)?.let {
            lockRepository.update(it.copy(name = name))
        }
    }

    // saves the name only, or queues a login/setup action; true when the name was saved
    suspend fun submit(data: EditInput): Boolean = editState.value?.lockId?.let { lockId ->
        if (data.isNameOnly()) {
            // The not-null assertions throw if the input holds a null name, or, on the action
            // path, a null password or key password.
            saveLockNameOnly(lockId, data.name!!)
            true
        } else {
            // Returns false because the work runs later inside uiEvents. Its outcome reaches the
            // view through viewState.finished or through the error messages.
            val action = if (!lockConfig.setupMode) {
                SingleTextResult(data.name!!, data.password!!)
            } else {
                DualTextResult(data.name!!, data.password!!, data.keyPassword!!)
            }
            pendingAction.value = action
            false
        }
    } ?: false
}
