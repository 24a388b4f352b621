/*
 * Submits the save input and then updates the current view state. The prompt is rebuilt with the
 * PIN shown, the trigger flag is set, and the submitted selection is recorded.
 */
package app.renlerex

import app.input.SaveInput
import com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationViewModel

suspend fun LockAuthenticationViewModel.saveContinuation(input: SaveInput) {
    val selected = submit(input)
    viewState.l(
        viewState.d()?.copy(
            promptText = formatter.buildPromptText(
                lockConfig,
                showPin = true
            ),
            isTrigger = true,
            selectedFia = selected
        )
    )
}
