/*
 * The message of a queued lock request, carried by the status events while it runs and once it
 * succeeded: setting up a lock or accessing it.
 */
package com.belvozo.smack.showcase.lockaction.authentication

import app.renlerex.DualTextResult
import app.renlerex.TextResult
import com.belvozo.smack.showcase.dev.R

val TextResult.messageRes: Int
    get() = if (this is DualTextResult) R.string.setup_lock else R.string.access_lock
