/*
 * Tests CommandTestInput.toByteArray and the text helpers of CommandTestViewState on plain values,
 * without any device. Hex requests are split into tokens and parsed as bytes, while ASCII requests
 * are encoded as typed. Responses are grouped into four-byte hex blocks.
 */
package app.commandtest

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** The command test screen's request rules: hex and ASCII parsing, and how requests and responses are shown. */
class CommandTestRequestRulesTest {

    /**
     * Only the response bytes matter to the formatting helpers. The other fields are fixed
     * placeholders for one function entry.
     */
    private fun state(response: ByteArray = ByteArray(0)) =
        CommandTestViewState(listOf("Function 0"), 0, true, "", "", response)

    @Test
    fun hexAndAsciiRequestsBecomeBytes() {
        // Tokens are split on spaces or commas, case does not matter and a 0x prefix is allowed. A
        // single digit such as "a" becomes 0x0a, and empty text gives no bytes.
        assertArrayEquals(byteArrayOf(0x0a, 0xff.toByte(), 0x10), CommandTestInput(0, true, "0A ff,0x10").toByteArray())
        assertArrayEquals(byteArrayOf(0x0a), CommandTestInput(0, true, "a").toByteArray())
        assertArrayEquals("AB".toByteArray(), CommandTestInput(1, false, "AB").toByteArray())
        assertEquals(0, CommandTestInput(0, true, "").toByteArray().size)
    }

    @Test(expected = NumberFormatException::class)
    fun aBadHexDigitIsRefused() {
        CommandTestInput(0, true, "0G").toByteArray()
    }

    @Test
    fun responseIsShownInBlocksOfFourBytesAndHexRequestsAsAscii() {
        // Six bytes become one full block of four and one block of two, separated by a space.
        assertEquals("01020304 0506", state(byteArrayOf(1, 2, 3, 4, 5, 6)).formatHexBlocks())
        assertEquals("", state().formatHexBlocks())
        // The hex text 41 42 ff becomes "AB". The ff byte is dropped, and non-hex text comes back
        // unchanged, é included.
        assertEquals("AB", state().stripNonAscii("41 42 ff", hex = true))
        assertEquals("Hé", state().stripNonAscii("Hé", hex = false))
    }
}
