/*
 * Holds a command response byte and an optional word with value semantics. Equality and hash
 * compare the array's contents rather than its identity, and the string form shows both as hex.
 */
package smack.response

import app.bytes.toHexString

class SmackResponse(@JvmField val rawCommandResponse: Byte, @JvmField val word: ByteArray?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SmackResponse

        if (rawCommandResponse != other.rawCommandResponse) return false
        // The nullable contentEquals treats two null words as equal, and contentHashCode gives
        // null a hash of 0.
        if (!word.contentEquals(other.word)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rawCommandResponse.toInt()
        result = 31 * result + word.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "SmackResponse(rawCommandResponse=${(byteArrayOf(rawCommandResponse).toHexString())}, word=${word?.toHexString() ?: "null"})"
    }
}
