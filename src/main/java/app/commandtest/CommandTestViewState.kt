/*
 * Holds the command test screen's state as an immutable value that changes only through copy, so
 * each update yields a new snapshot. restoreFromPreferences loads a saved hex request and derives
 * its ASCII form through stripNonAscii, and formatHexBlocks renders the response bytes. Equality,
 * hashing and toString are written by hand so the response array is compared and printed by
 * content.
 */
package app.commandtest

import app.bytes.parseHex
import app.bytes.toHexStringWithSeparator
import app.settings.SettingsStore
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern
import kotlin.math.min

/**
 * Immutable UI snapshot for the command test mask.
 */
data class CommandTestViewState(
    val functionItems: List<String>,
    val selectedFunctionIndex: Int,
    val isHexMode: Boolean,
    val hexRequest: String,
    val asciiRequest: String,
    val response: ByteArray
) {
    /**
     * Returns the request text for the current input mode; the other field is kept but ignored.
     */
    fun getActiveRequest(): String = if (isHexMode) hexRequest else asciiRequest

    // Hex dump of the response in blocks of four bytes separated by spaces
    fun formatHexBlocks(): String {
        val sb = StringBuffer()
        var i = 0
        while (i < response.size) {
            // Every block except the first gets a leading space, so for six bytes the loop emits
            // four bytes, a space, then the last two; an empty response gives an empty string.
            if (i >= 4) sb.append(" ")
            // min trims the last block when the size is not a multiple of four.
            val end = min(i + 4, response.size)
            sb.append(response.sliceArray(i until end).toHexStringWithSeparator(""))
            i += 4
        }
        return sb.toString()
    }

    fun restoreFromPreferences(sharedPreferencesProvider: SettingsStore, commandIndex: Int): CommandTestViewState {
        val savedHex = sharedPreferencesProvider.getHexRequest(commandIndex)
        // A missing or empty saved value changes only the selected index and keeps the current hex
        // and ASCII requests.
        return if (savedHex != null && savedHex.isNotEmpty()) {
            copy(
                selectedFunctionIndex = commandIndex,
                hexRequest = savedHex,
                asciiRequest = stripNonAscii(savedHex, hex = true)
            )
        } else {
            copy(selectedFunctionIndex = commandIndex)
        }
    }

    fun stripNonAscii(request: String, hex: Boolean): String {
        if (!hex) return request
        // Bytes that are not valid UTF-8 decode to replacement characters, which the pattern below
        // removes along with every other character above 0x7F.
        val asString = String(request.parseHex(), StandardCharsets.UTF_8)
        return Pattern.compile("[^\\x00-\\x7F]").matcher(asString).replaceAll("")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CommandTestViewState
        if (functionItems != other.functionItems) return false
        if (selectedFunctionIndex != other.selectedFunctionIndex) return false
        if (isHexMode != other.isHexMode) return false
        if (hexRequest != other.hexRequest) return false
        if (asciiRequest != other.asciiRequest) return false
        // ByteArray's own equals compares identity, so content is compared here, and hashCode uses
        // contentHashCode to match.
        if (!response.contentEquals(other.response)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = functionItems.hashCode()
        result = 31 * result + selectedFunctionIndex
        result = 31 * result + isHexMode.hashCode()
        result = 31 * result + hexRequest.hashCode()
        result = 31 * result + asciiRequest.hashCode()
        result = 31 * result + response.contentHashCode()
        return result
    }

    override fun toString(): String =
        "CommandTestViewState(functionItems=" + functionItems +
            ", selectedFunctionIndex=" + selectedFunctionIndex +
            ", isHexMode=" + isHexMode +
            ", hexRequest=" + hexRequest +
            ", asciiRequest=" + asciiRequest +
            ", response=" + response.contentToString() + ")"
}
