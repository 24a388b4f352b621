/*
 * The ViewMode form LockAuthenticationViewModel calls with Kotlin parameter names (Java
 * constructors take no named arguments), and the name LockAuthenticationFragment gives the lock id
 * argument.
 */
package com.belvozo.smack.showcase.lockaction.authentication

import app.renlerex.LockAuthenticationFragmentArgs
import app.renlerex.ViewMode

internal fun ViewMode(setupMode: Boolean, showSubtitle: Boolean): ViewMode =
    app.renlerex.ViewMode(setupMode, showSubtitle)

internal val LockAuthenticationFragmentArgs.lockIdentifier: Long get() = lockId
