/*
 * Builds the body of a data point request, mailbox words 2 and on: a random salt word, the data
 * point header word (DataPointRequest) and the data. With a key the body is padded with random
 * bytes to whole 16-byte blocks and encrypted (AES-128 CBC, zero IV); without one it is padded to
 * whole words.
 */
package app.mailbox2

import app.bytes.ByteWords
import app.mailbox.MailboxAddress
import datapoint.DataPointRequest
import datapointwrite.RequestDescriptor
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import request.WriteRequest

class MessageSender(val mailbox: MailboxAddress, descriptor: RequestDescriptor) {
    val session: RequestDescriptor = descriptor

    private val bundle: Bundle by lazy { Bundle(body()) }

    fun buildHeader(): DataPointRequest =
        DataPointRequest(session.dataPoint.id, session.access, session.data.size.toByte())

    fun buildBundle(): Bundle = bundle

    private fun body(): ByteArray {
        val plain = salt(4) + buildHeader().toBytes() + session.data
        val key = session.key() ?: return plain + ByteArray((4 - plain.size % 4) % 4)
        val padded = plain + salt((16 - plain.size % 16) % 16)
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(ByteArray(16)))
        return cipher.doFinal(padded)
    }

    private fun salt(size: Int) = ByteArray(size).also { random.nextBytes(it) }

    inner class Bundle(private val body: ByteArray) {
        fun requests(): List<WriteRequest> {
            val requests = mutableListOf<WriteRequest>()
            ByteWords.instance.forEachWord(body) { index, word ->
                requests.add(WriteRequest(mailbox.computeWordAddress(2 + index as Int), word as ByteArray))
            }
            return requests
        }
    }

    private companion object {
        val random = SecureRandom()
    }
}
