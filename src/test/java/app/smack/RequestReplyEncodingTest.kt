/*
 * Pins the byte layouts of the request frames and header words, and how DefaultSmackApi and
 * MailboxController judge replies. Frames are built with toBytes() and compared with expected
 * arrays. Replies come from Replying, which answers every frame with one fixed array and records
 * what was sent, so each test sets reply before the call it checks. Error paths are checked by
 * catching the exception type and then, where there is one, its message or flags.
 */
package app.smack

import app.logging.SmackLogger
import app.mailbox.MailboxAddress
import app.mailbox.MailboxController
import app.mailbox.MailboxFlag
import app.nfc.NfcTag
import datapoint.CommandRequest
import datapoint.DataPointWriteRequest
import errors.SmackException
import header.DataPointHeader
import header.ResponseHeader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import logging.LogLevel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import request.AddressRequest
import request.IndexedRequest
import request.WriteRequest
import response.CommandResponseException
import response.DecryptionFailedException
import sdk.request.StartRequest

/** The frame and word layouts of the request classes and the reply checks with their error paths. */
class RequestReplyEncodingTest {

    /** A device that answers every frame with [reply]. */
    private class Replying(var reply: ByteArray) : Device {
        /**
         * Frames are recorded in send order, and the reply is returned unchanged whatever was
         * sent.
         */
        val sent = mutableListOf<ByteArray>()
        override val nfcLogger = object : SmackLogger {
            override fun log(level: LogLevel, message: String, throwable: Throwable?) = Unit
        }
        override val connected: Flow<Boolean> = flowOf(true)
        override suspend fun sendBytes(bytes: ByteArray): ByteArray = reply.also { sent.add(bytes) }
        override suspend fun connect(connection: NfcTag) = Unit
    }

    /**
     * Each Int is cut to its low eight bits by toByte, so values such as 0x81 can be written
     * unsigned; 0x81 becomes the byte -127.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    private val address = bytes(0x00, 0x00, 0x01, 0x08)

    @Test
    fun framesAreCommandByteThenAddressThenWord() {
        // A frame starts with one command byte. Address frames add four address bytes, and write
        // frames also add four data bytes, so a write is 9 bytes long. AddressRequest() without an
        // address is the single byte 0x60, and IndexedRequest(0) reads address zero.
        assertArrayEquals(bytes(0x47, 0x01), StartRequest(1).toBytes())
        assertArrayEquals(bytes(0x80, 0x00, 0x00, 0x01, 0x08), AddressRequest(address).toBytes())
        assertArrayEquals(bytes(0x60), AddressRequest().toBytes())
        assertArrayEquals(bytes(0x80, 0, 0, 0, 0), IndexedRequest(0).toBytes())
        assertArrayEquals(bytes(0x70, 0, 0, 1, 8, 1, 2, 3, 4), WriteRequest(address, bytes(1, 2, 3, 4)).toBytes())
        // CommandRequest puts its command number in the first data byte and zeroes the other
        // three, so 5 becomes 05 00 00 00.
        assertArrayEquals(bytes(0x70, 0, 0, 1, 8, 5, 0, 0, 0), CommandRequest(address, 5).toBytes())
    }

    @Test
    fun flagWordsCarryLengthThenFlags() {
        val request = DataPointWriteRequest(address, 0x20, MailboxFlag.REQUEST_VALID, MailboxFlag.PAYLOAD_IS_ENCRYPTED)
        // The length 0x20 fills the first two bytes of the word, and the two flags fill the last
        // two.
        assertArrayEquals(bytes(0x70, 0, 0, 1, 8, 0x00, 0x20, 0x80, 0x01), request.toBytes())

        // The reply header is read the same way: 0x0030 is the length, and the last two bytes hold
        // the flags, which are checked only through hasFlag.
        val header = ResponseHeader(bytes(0x00, 0x30, 0x80, 0x04))
        assertEquals(0x30, header.length.toInt())
        assertTrue(MailboxFlag.hasFlag(MailboxFlag.RESPONSE_VALID, header.flags))
        assertTrue(MailboxFlag.hasFlag(MailboxFlag.PAYLOAD_IS_ENCRYPTED, header.flags))
        assertFalse(MailboxFlag.hasFlag(MailboxFlag.REQUEST_VALID, header.flags))

        // The id is read from the first two bytes (0x0033) and the length from the last byte (40).
        val dataPoint = DataPointHeader(bytes(0x00, 0x33, 0x00, 40))
        assertEquals(0x33.toShort(), dataPoint.id)
        assertEquals(40.toByte(), dataPoint.length)
    }

    @Test
    fun replyIsReturnCodeAndOneWord() = runBlocking {
        // This reply has one byte more than needed. The first byte is the return code and the next
        // four are the word, so the trailing 5 is left out of word.
        val device = Replying(bytes(0x81, 1, 2, 3, 4, 5))
        val response = DefaultSmackApi(device).sendRequest(AddressRequest(address))
        assertEquals(0x81.toByte(), response.rawCommandResponse)
        assertArrayEquals(bytes(1, 2, 3, 4), response.word)

        // A lone return code, here the write acknowledgement 0x71 to a WriteRequest, gives a
        // response whose word is null.
        device.reply = bytes(0x71)
        assertNull(DefaultSmackApi(device).sendRequest(WriteRequest(address, bytes(1, 2, 3, 4))).word)
    }

    @Test
    fun badAckAndEmptyReplyFail() = runBlocking {
        val device = Replying(bytes(0x71, 1, 2, 3, 4))
        // The return code must fit the request. The 0x71 accepted for a write is rejected for an
        // AddressRequest, and the message names the code.
        try {
            DefaultSmackApi(device).sendRequest(AddressRequest(address))
            fail("a write ack for a read")
        } catch (e: CommandResponseException) {
            assertTrue(e.message!!.contains("WRITE_WORD_ACK"))
        }
        // 0xff matches no known return code, so the message says unknown.
        device.reply = bytes(0xff)
        try {
            DefaultSmackApi(device).sendRequest(StartRequest(1))
            fail("unknown return code")
        } catch (e: CommandResponseException) {
            assertTrue(e.message!!.contains("unknown"))
        }
        // An empty reply has no first byte to read, so it fails with the SmackException message
        // below.
        device.reply = bytes()
        try {
            DefaultSmackApi(device).sendRequest(StartRequest(1))
            fail("empty reply")
        } catch (e: SmackException) {
            assertEquals("Can't get return code from empty byte array.", e.message)
        }
    }

    @Test
    fun mailboxValidMustBeCallAppFunction() = runBlocking {
        val device = Replying(bytes(0x61))
        val controller = MailboxController(device, DefaultSmackApi(device))
        // The mailbox-valid command goes out as the single frame 0x60, the same bytes as
        // AddressRequest(), and the reply 0x61 is accepted.
        controller.sendMailboxMessageValidCommand()
        assertArrayEquals(bytes(0x60), device.sent.single())

        // The read acknowledgement 0x81 is refused here, even though it is accepted for address
        // reads.
        device.reply = bytes(0x81)
        try {
            controller.sendMailboxMessageValidCommand()
            fail("a read ack for mailbox valid")
        } catch (e: CommandResponseException) {
        }
    }

    @Test
    fun responseHeaderFlagsDecideTheError() {
        val device = Replying(bytes())
        val controller = MailboxController(device, DefaultSmackApi(device))
        // A last flag byte of 0x04 with no other bits set passes without an exception.
        controller.checkHeaderResponse(ResponseHeader(bytes(0, 0, 0x00, 0x04)))
        try {
            // With 0x80 in the third byte this reply ends in DecryptionFailedException. The next
            // case, 0x48 without 0x80, ends instead in a CommandResponseException that lists two
            // error flags.
            controller.checkHeaderResponse(ResponseHeader(bytes(0, 0, 0x80, 0x08)))
            fail("wrong key")
        } catch (e: DecryptionFailedException) {
        }
        try {
            controller.checkHeaderResponse(ResponseHeader(bytes(0, 0, 0x00, 0x48)))
            fail("write protected")
        } catch (e: CommandResponseException) {
            assertTrue(e.isInvalidData)
            assertFalse(e.isPayloadEncrypted)
            // The payload lists the error flags with invalid data first, then write protected.
            assertEquals(listOf(MailboxFlag.ERROR_INVALID_DATA, MailboxFlag.ERROR_WRITE_PROTECTED), e.payload)
        }
    }

    @Test
    fun mailboxAddressIsReadFromPointerZero() = runBlocking {
        // The read of pointer zero returns the mailbox base 0x0100. Word 2 is then expected at
        // 0x0108, which is 8 bytes (two four-byte words) past the base.
        val device = Replying(bytes(0x81, 0, 0, 1, 0))
        val mailbox: MailboxAddress = MailboxController(device, DefaultSmackApi(device)).getMailbox()
        assertArrayEquals(bytes(0, 0, 1, 8), mailbox.computeWordAddress(2))
        // getMailbox sends exactly one frame: the indexed read of address zero.
        assertArrayEquals(bytes(0x80, 0, 0, 0, 0), device.sent.single())
    }
}
