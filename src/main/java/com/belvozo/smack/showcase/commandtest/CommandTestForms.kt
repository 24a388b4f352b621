/*
 * The names CommandTestViewModel gives the state's active request and the request's payload.
 */
package com.belvozo.smack.showcase.commandtest

import app.commandtest.CommandTestInput
import app.commandtest.CommandTestViewState

internal val CommandTestViewState.activeRequest: String get() = getActiveRequest()

internal fun CommandTestInput.payloadBytes(): ByteArray = toByteArray()
