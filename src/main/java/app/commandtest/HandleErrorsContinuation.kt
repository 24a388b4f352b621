/*
 * On a failed command test, clears the loading flag, resets the response and emits a failure
 * message, then rethrows the throwable so the flow still ends with the error.
 */
package app.commandtest

import com.belvozo.smack.showcase.commandtest.CommandTestViewModel
import com.belvozo.smack.showcase.dev.R
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CommandTestViewModel.handleErrors(
    collector: FlowCollector<CommandTestResult>,
    t: Throwable,
) {
    mutableLoading.value = false
    updateResponse(emptyList())
    collector.emit(
        CommandTestResult(
            messageResId = R.string.lock_status_indicator_text_failed
        )
    )
    throw t
}

// The message form under its Kotlin parameter name (Java constructors take no named arguments)
private fun CommandTestResult(messageResId: Int): CommandTestResult {
    val id: Int? = messageResId
    return CommandTestResult(id)
}
