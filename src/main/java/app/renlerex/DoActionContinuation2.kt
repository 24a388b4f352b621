/*
 * Ends the action flow by calling the view model's finish and doing nothing else.
 */
package app.renlerex

import com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationViewModel

suspend fun LockAuthenticationViewModel.doActionContinuation2() {
    finish()
}
