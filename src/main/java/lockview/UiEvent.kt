/*
 * Status events of the lock authentication screen: the indicator state to show, its text colour,
 * and whether a lock may be scanned. ShowInfo() waits for a lock, ShowInfo(message) is sent while
 * the lock is written, ShowStatus(message) reports success and ShowStatus(0) a failure.
 */
package lockview

import androidx.annotation.ColorRes
import statusindicator.StatusIndicatorState

sealed class UiEvent(val state: StatusIndicatorState, val scanEnabled: Boolean) {
    @get:ColorRes
    val textColor: Int get() = state.textColor
}

class ShowInfo(val messageRes: Int = 0) : UiEvent(
    if (messageRes == 0) StatusIndicatorState.IdleConnectingState() else StatusIndicatorState.SendingState(null),
    scanEnabled = true
)

class ShowStatus(val messageRes: Int) : UiEvent(
    if (messageRes != 0) StatusIndicatorState.SucceededState("") else StatusIndicatorState.FailedState(),
    scanEnabled = messageRes == 0
)
