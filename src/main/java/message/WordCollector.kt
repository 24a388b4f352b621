package message

import app.mailbox2.Envelope
import request.WriteRequest

/**
 * Adds a word write for each payload word, starting at mailbox word [commandIndex].
 */
class WordCollector(
    private val requests: MutableList<WriteRequest>,
    private val envelope: Envelope,
    private val commandIndex: Int,
) : (Int, ByteArray) -> Unit {
    override fun invoke(index: Int, word: ByteArray) {
        requests.add(WriteRequest(envelope.mailbox.computeWordAddress(commandIndex + index), word))
    }
}
