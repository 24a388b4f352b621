/*
 * The prompt of the lock authentication screen for a mode: empty, filled, editing or saving.
 */
package renlerex

import app.renlerex.LockStringResolver
import app.renlerex.ViewMode

fun LockStringResolver.buildPromptText(
    viewMode: ViewMode,
    passwordFilled: Boolean = false,
    otherInputFilled: Boolean = false,
    showPin: Boolean = false
): String = LockStringResolver.`statusMessageId$default`(this, viewMode, passwordFilled, otherInputFilled, showPin, 0)
