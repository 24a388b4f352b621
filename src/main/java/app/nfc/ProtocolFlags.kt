package app.nfc

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the SmAcK protocol runs on the current tag; cleared when a new tag replaces it.
 */
object ProtocolFlags {
    @JvmField
    val flag = MutableStateFlow(false)
}
