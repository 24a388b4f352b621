/*
 * Drives the lock status indicator animation from a StatusIndicatorState: the state machine's
 * number input follows the state group (0 idle/reading, 1 connecting, 2 charging, 3 performing,
 * 4 succeeded, 5 error).
 */
package app.ui

import app.rive.runtime.kotlin.RiveAnimationView
import statusindicator.StatusIndicatorState

object ViewHelpers {
    private const val STATE_MACHINE = "State Machine 1"
    private const val STATE_INPUT = "state"

    @JvmStatic
    fun applyLockState(indicator: RiveAnimationView, state: StatusIndicatorState) {
        indicator.setNumberState(STATE_MACHINE, STATE_INPUT, state.state.toFloat())
    }
}

// The same helper as a top-level function, for the callers that import it by name.
fun applyLockState(indicator: RiveAnimationView, state: StatusIndicatorState) =
    ViewHelpers.applyLockState(indicator, state)
