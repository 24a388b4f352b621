/*
 * Sends a chosen library function index with a payload to the connected mailbox and shows the
 * reply bytes. Setting the loading flag to true starts messageFlow, which pairs it with the latest
 * mailbox and runs executeCommand. executeCommand reads blocks, clears loading, stores the joined
 * reply in the view state and emits a success result. A failure clears loading in catch, and retry
 * resubscribes so later requests still run. The view state starts from values restored from
 * sharedPreferencesProvider.
 */
package com.belvozo.smack.showcase.commandtest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.commandtest.CommandTestInput
import app.commandtest.CommandTestResult
import app.commandtest.CommandTestViewState
import app.commandtest.handleErrors
import app.commandtest.toViewState
import app.library.Library
import app.mailbox.MailboxAddress
import strings.StringProvider
import app.sdk.SmackSdk
import app.settings.SettingsStore

import com.belvozo.smack.showcase.dev.R

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
class CommandTestViewModel(
    private val stringProvider: StringProvider,
    val sharedPreferencesProvider: SettingsStore,
    private val smackSdk: SmackSdk 
) : ViewModel() {

    /**
     * One label per library function, built from the function_with_index string resource and its
     * value.
     */
    val functionNames = Library.functionNames.map {
        stringProvider.getString(R.string.function_with_index, it)
    }

    @JvmField val mutableState = MutableStateFlow(initialState())
    /**
     * With WhileSubscribed(0, 0), sharing stops as soon as the last collector leaves and the value
     * resets to a fresh initialState.
     */
    @JvmField val state = mutableState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(0, 0), initialState())

    @JvmField val mutableLoading = MutableStateFlow(false)
    @JvmField val loading = mutableLoading.stateIn(viewModelScope, SharingStarted.WhileSubscribed(0, 0), false)

    // Sends the command once loading is requested, using the currently connected mailbox
    private val messageFlow = mutableLoading
        .combine(smackSdk.mailboxService.observeMailboxes(), ::Pair)
        .flowOn(smackSdk.dispatcher)
        .transformLatest<Pair<Boolean, MailboxAddress>, CommandTestResult> { toViewState(this, it) }
        .catch { handleErrors(this, it) }
        .retry()

    /**
     * Starts as an empty CommandTestResult and gets the success text only after a command
     * completes.
     */
    @JvmField val message = messageFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(0, 0), CommandTestResult())

    /**
     * The function index is cut to a byte, so 3 is sent as 3 and 200 as -56. Loading is cleared
     * only after readBlocks returns, so a thrown read leaves that to catch.
     */
    suspend fun FlowCollector<CommandTestResult>.executeCommand(address: MailboxAddress) {
        val request = createRequest(state.value.activeRequest)
        val response = smackSdk.mailboxService.readBlocks(address, request.selectedFunctionIndex.toByte(), request.payloadBytes())
        updateResponse(response)
        emit(CommandTestResult(R.string.lock_status_indicator_text_succeeded))
        // Cleared after the emit: the change restarts the transform and cancels this block.
        mutableLoading.value = false
    }

    fun createRequest(request: String): CommandTestInput =
        CommandTestInput(
            state.value.selectedFunctionIndex, 
            state.value.isHexMode, 
            request
        )

    private fun initialState() =
        CommandTestViewState(functionNames, 0, true, "", "", ByteArray(0))
        .restoreFromPreferences(sharedPreferencesProvider, 0)

    /**
     * Reply blocks are joined in order, so [01 02] and [03] give [01 02 03]. The empty case is
     * needed because reduce throws on an empty list.
     */
    fun updateResponse(response: List<ByteArray>) {
        val data = when {
            response.isEmpty() -> ByteArray(0)
            else -> response.reduce(ByteArray::plus)
        }
        mutableState.value = state.value.copy(response = data)
    }
}
