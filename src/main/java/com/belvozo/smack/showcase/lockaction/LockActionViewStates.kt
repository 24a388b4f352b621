/*
 * The LockActionViewState forms LockActionViewModel calls with Kotlin parameter names (Java
 * constructors take no named arguments).
 */
package com.belvozo.smack.showcase.lockaction

import app.lock3.LockHandle
import app.lockaction.LockActionViewState
import statusindicator.StatusIndicatorState

// The state before any lock: the default indicator and no action
internal fun LockActionViewState(lock: LockHandle?): LockActionViewState =
    LockActionViewState(null, lock, LockAction.IDLE, null, false, false, 1)

internal fun LockActionViewState(
    indicatorState: StatusIndicatorState,
    lock: LockHandle?,
    action: LockAction,
    isError: Boolean,
    isKeyError: Boolean,
): LockActionViewState = app.lockaction.LockActionViewState(indicatorState, lock, action, isError, isKeyError)
