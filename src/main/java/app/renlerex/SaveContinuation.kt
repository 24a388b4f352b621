/*
 * Submits the save input and then updates the current view state. The prompt is rebuilt with the
 * PIN shown, the trigger flag is set, and the submitted selection is recorded.
 */
package app.renlerex

import lockedit.EditInput
import renlerex.buildPromptText
import com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationViewModel

suspend fun LockAuthenticationViewModel.saveContinuation(input: EditInput) {
    val selected = submit(input)
    viewState.setValue(
        viewState.value?.copy(
            promptText = formatter.buildPromptText(
                lockConfig,
                showPin = true
            ),
            isTrigger = true,
            selectedFia = selected
        )
    )
}
