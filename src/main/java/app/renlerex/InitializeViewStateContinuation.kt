/*
 * Prepares the authentication screen for a request. The edit state comes from the edit or the
 * default builder, using the given seconds and setup mode, and then the prompt is set.
 */
package app.renlerex

import lockview.ViewState
import renlerex.buildPromptText
import com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationViewModel

suspend fun LockAuthenticationViewModel.initializeViewStateContinuation(
    request: ViewMode,
    nowSeconds: Long
) {
    val target = editState
    // This assignment must come before building the prompt, because buildPromptText reads
    // lockConfig.
    lockConfig = request
    target.setValue(
        if (request.editMode) loadLock(nowSeconds, request.setupMode)
        else defaultEditState(nowSeconds, request.setupMode)
    )
    viewState.setValue(
        ViewState(
            promptText = formatter.buildPromptText(lockConfig)
        )
    )
}
