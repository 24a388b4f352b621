/*
 * Reads a set of sensor values from the connected mailbox on request and exposes them as display
 * strings. Setting loading to true combines it with the latest mailbox and runs measure, which
 * emits one MeasurementViewState and then clears loading. Errors clear loading in catch, and retry
 * resubscribes. state shares the results only while collected and starts empty.
 */
package com.belvozo.smack.showcase.commandtest.measurement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.format.ValueFormatter
import app.mailbox.MailboxAddress
import app.measurement.MeasurementViewState
import app.sdk.SmackSdk
import app.units.MeasurementType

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
class MeasurementViewModel(
    private val stringProvider: ValueFormatter,
    private val smackSdk: SmackSdk 
) : ViewModel() {
    @JvmField val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.stateIn(viewModelScope, SharingStarted.WhileSubscribed(0, 0), false)

    // Reads the sensor values once loading is requested, using the currently connected mailbox
    val resultFlow = mutableLoading
        .combine(smackSdk.mailboxService.observeMailboxes(), ::Pair)
        .flowOn(smackSdk.dispatcher)
        .transformLatest<Pair<Boolean, MailboxAddress>, MeasurementViewState> { (isLoading, mailbox) ->
            if (isLoading && mailbox != null) measure(mailbox)
        }
        .catch {
            mutableLoading.value = false
            // Rethrown, so retry below subscribes again and the next read still runs.
            throw it
        }
        .retry()

    val state = resultFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(0, 0), MeasurementViewState())

    /**
     * resetMailbox is read first, and its return value is the uid. readSecond fills
     * pressure, readFirst fills temperature and readThird fills humidity, each formatted with its
     * unit. The readCount value is shown as plain text.
     */
    private suspend fun FlowCollector<MeasurementViewState>.measure(address: MailboxAddress) {
        val timeStamp = smackSdk.mailboxService.resetMailbox(address)
        val pressure = smackSdk.measureSource.readSecond(address)
        val temperature = smackSdk.measureSource.readFirst(address)
        val humidity = smackSdk.measureSource.readThird(address)
        val other = smackSdk.measureSource.readCount(address)
        val result = MeasurementViewState(
            timeStamp.toString(),
            stringProvider.format(pressure.toFloat(), MeasurementType.PRESSURE.unit),
            stringProvider.format(temperature.toFloat(), MeasurementType.TEMPERATURE.unit),
            stringProvider.format(humidity.toFloat(), MeasurementType.HUMIDITY.unit),
            other.toString()
        )
        emit(result)
        // Loading is cleared only after the emit, so a failed read leaves it set until catch
        // clears it.
        mutableLoading.value = false
    }
}
