/*
 * Drives a request/response exchange with a device mailbox over a transport that sends word-sized
 * read and write requests. A call starts by writing a command word at mailbox index 0 and the
 * payload words after it. It then sends a "mailbox valid" request whose response must classify as
 * CALL_APP_FUNCTION. Results are read back one 4-byte word at a time into maps keyed by word
 * index. If the response header carries the encrypted flag, the payload is decrypted before being
 * split back into words, and for data points the header word at index 3 is checked before the
 * payload after it is assembled.
 */
package app.mailbox

import app.bytes.ByteWords
import app.bytes.Padded16Consumer
import app.bytes.chunkedForEach
import app.bytes.computeWordAddress
import app.bytes.forEachWord
import app.bytes.toHexString as toHex
import app.bytes.toHexString
import crypto.DecryptConsumer
import datapoint.CommandRequest
import datapoint.DataPointRequest
import datapoint.DataPointWriteRequest
import response.CommandResponseException
import response.DecryptionFailedException
import response.WrappedException
import exceptions.MailboxException
import header.DataPointHeader
import header.ResponseHeader
import app.mailbox2.Envelope
import app.mailbox2.MessageSender
import message.WordCollector
import request.AddressRequest
import request.IndexedRequest
import request.WriteRequest
import app.protocol.SmackAckCode
import smack.response.SmackResponse
import app.smack.Device
import app.smack.SmackApi
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

/**
 * Stateless apart from the checker, so calls share nothing except the device mailbox itself; the
 * caller must order header reads, checks and content reads.
 */
internal class MailboxController(val context: Device, private val transport: SmackApi) {
    private val checker = DataPointChecker()

    suspend fun callAppFunction(
        mailbox: MailboxAddress,
        appFunction: Byte,
        payload: ByteArray,
    ): List<ByteArray> {
        context.logger()
            .debug(">> Calling app function $appFunction. Data: ${payload.toHexString()}")
        // The 64-byte cap matches the 64-byte read-back below, so every possible response fits in
        // the sixteen words read afterwards.
        require(payload.size <= 64) {
            "The maximum allowed data size for calling an app function is 64 bytes but was ${payload.size} bytes."
        }

        val envelope =
            Envelope(
                mailbox = mailbox,
                type = appFunction,
                payload = payload,
            )

        // Word 0 of the mailbox holds the command; payload words start at index 1, which is why
        // commandIndex is the list size (1) when the collector is built.
        val commandAddress = envelope.mailbox.computeWordAddress(0)
        val requests = mutableListOf<WriteRequest>(
            CommandRequest(address = commandAddress, command = envelope.type),
        )
        ByteWords.instance.forEachWord(
            bytes = envelope.payload,
            withIndex = WordCollector(
                requests = requests,
                envelope = envelope,
                commandIndex = requests.size,
            ),
        )
        // The command and payload are written before the valid request, so the device sees a
        // complete request when it is told to process it.
        transport.send(requests = requests)

        // Throws CommandResponseException unless the device answered with the CALL_APP_FUNCTION
        // type, so nothing is read back after a rejected call.
        val functionResponse = sendMailboxMessageValidCommand()
        // Prefer the status name, then the raw word, then the raw code
        val status = SmackAckCode.fromCode(functionResponse.rawCommandResponse)?.name
            ?: functionResponse.word?.toHexString()
            ?: functionResponse.rawCommandResponse
        context.logger().info("<< mailbox valid for app function $appFunction: $status")
        context.logger().info(">> Reading mailbox content after calling app function $appFunction")
        // Reads 64 bytes from word 0, which is sixteen word reads, regardless of how much the
        // function actually returned.
        val content = readRawMailboxContent(mailbox = mailbox, start = 0, length = 64u)
        context.logger().debug(
            "<< function response: ${content.values.reduce { total, current -> total + current }.toHexString()}",
        )
        // The words come back in the map's iteration order.
        return content.values.toList()
    }

    suspend fun getMailbox(): MailboxAddress {
        try {
            // Index 0 of the indexed request yields the mailbox base address used by every
            // computeWordAddress call.
            val response = transport.send(
                request = IndexedRequest(index = 0),
            )
            val address = when {
                // A missing or zero-length word is treated as failure, since an empty address
                // could not locate any mailbox word.
                response.word == null || response.word!!.isEmpty() -> throw WrappedException("Couldn't read the mailbox address. Got ${response.word?.toHex()}.")
                else -> response.word!!
            }
            context.logger().info("Received mailbox address: ${address.toHex()}")
            return MailboxAddress(address)
        } catch (e: Exception) {
            context.logger().error("Couldn't read the mailbox address.", e)
            throw e
        }
    }

    suspend fun processDataPointRequests(request: MessageSender): List<SmackResponse> {
        // Index 0 takes a zero command and index 1 a write descriptor; the bundle's own requests
        // follow it in the same send.
        val commandAddress = request.mailbox.computeWordAddress(index = 0)
        val writeAddress = request.mailbox.computeWordAddress(index = 1)
        val requests = listOf(
            CommandRequest(address = commandAddress, command = 0),
            DataPointWriteRequest(
                address = writeAddress,
                bytesToRead = (request.buildBundle().requests().size * 4).toShort(),
                flags = *when {
                    // The encrypted flag is set only when the session holds a key, letting the
                    // device know how to treat the payload.
                    request.session.key() != null -> {
                        arrayOf(
                            MailboxFlag.REQUEST_VALID,
                            MailboxFlag.PAYLOAD_IS_ENCRYPTED,
                        )
                    }

                    else -> arrayOf(MailboxFlag.REQUEST_VALID)
                },
            ),
        ) + request.buildBundle().requests()
        val responses = transport.send(requests = requests)
        val last = sendMailboxMessageValidCommand()
        // The valid response is appended last, so callers find the device's verdict at the end of
        // the list.
        return responses + last
    }

    suspend fun readDataPointData(
        mailbox: MailboxAddress,
        header: ResponseHeader,
        dataPointRequest: DataPointRequest,
        key: ByteArray?,
    ): ByteArray {
        try {
            val words =
                readMailboxContent(
                    mailbox = mailbox,
                    header = header,
                    key = key,
                )

            // Data point content begins at word 2 and its header sits at index 3; a missing entry
            // means the read was too short.
            val headerWord = words[3]
                ?: throw MailboxException("Couldn't find data point header word in mailbox content.")
            val contentHeader = DataPointHeader(data = headerWord)
            // The header is validated against the original request before any payload bytes are
            // returned.
            checker.validate(dataPointRequest, contentHeader)
            return assembleContent(words = words, paddedLength = contentHeader.length)
        } catch (e: Exception) {
            context.logger().error("Couldn't read data point data", e)
            throw e
        }
    }

    suspend fun readMailboxContent(
        mailbox: MailboxAddress,
        header: ResponseHeader,
        key: ByteArray?,
    ): Map<Int, ByteArray> {
        val words: Map<Int, ByteArray>
        when {
            // Encryption is decided solely from the response header flags; a key passed for an
            // unencrypted payload is ignored.
            MailboxFlag.hasFlag(
                MailboxFlag.PAYLOAD_IS_ENCRYPTED,
                header.flags,
            ) && key == null -> throw MailboxException("The read data is encrypted but no decryption key was supplied.")

            MailboxFlag.hasFlag(
                MailboxFlag.PAYLOAD_IS_ENCRYPTED,
                header.flags,
            ) && key != null -> {
                // The encrypted words, starting at index 2, are joined into one byte array so
                // decryption can run over blocks that span word boundaries.
                val content = readRawMailboxContent(
                    mailbox = mailbox,
                    start = 2,
                    length = header.length,
                ).values.reduce { total, current -> total + current }

                // Ref holders give the chunk consumers a shared mutable slot; decryption appends
                // into decrypted and carries the IV between blocks.
                val decrypted = Ref.ObjectRef<ByteArray>()
                decrypted.element = byteArrayOf()
                val iv = Ref.ObjectRef<ByteArray>()
                // The encrypted content is processed in blocks of 16 bytes
                ByteWords.instance.chunkedForEach(
                    data = content,
                    chunkSize = 16,
                    action = Padded16Consumer(
                        DecryptConsumer(
                            decrypted = decrypted,
                            iv = iv,
                            key = key,
                        ),
                    ),
                )
                // The decrypted bytes are split back into words so both branches return the same
                // map shape.
                words = hashMapOf()
                ByteWords.instance.forEachWord(
                    bytes = decrypted.element,
                    withIndex = WordMapCollector(
                        accumulator = words as MutableMap<Int, ByteArray>,
                    ),
                )
            }

            else -> {
                words = readRawMailboxContent(
                    mailbox = mailbox,
                    start = 2,
                    length = header.length,
                )
            }
        }
        return words
    }

    suspend fun readRawMailboxContent(
        mailbox: MailboxAddress,
        start: Int,
        length: UShort,
    ): Map<Int, ByteArray> {
        val words = hashMapOf<Int, ByteArray>()
        // One read per 4-byte word
        val totalReads = ceil((length.toInt() / 4.0f)).toInt()
        repeat(totalReads) {
            // Keys are the absolute word indices, so content read from start 2 is keyed 2, 3 and
            // onwards.
            val address = start + it
            words[address] = readWord(address = address, mailbox = mailbox)
        }
        return words
    }

    suspend fun readWord(mailbox: MailboxAddress, address: Int): ByteArray {
        try {
            val targetAddress = mailbox.computeWordAddress(index = address)
            val response = transport.send(request = AddressRequest(address = targetAddress))
            // A response without a word is an error rather than an empty result.
            return response.word
                ?: throw MailboxException("The response didn't contain a word.")
        } catch (e: Exception) {
            context.logger().error("Couldn't read word.", e)
            throw e
        }
    }

    suspend fun sendMailboxMessageValidCommand(): SmackResponse {
        // AddressRequest with default arguments serves as the "mailbox message valid" signal.
        val response = transport.send(request = AddressRequest())
        when (SmackAckCode.fromCode(response.rawCommandResponse)) {
            SmackAckCode.CALL_APP_FUNCTION -> Unit
            else -> throw CommandResponseException(response = response)
        }
        return response
    }

    /**
     * Returns normally only when RESPONSE_VALID is set; otherwise it always throws.
     */
    fun checkHeaderResponse(headerResponse: ResponseHeader) {
        if (!MailboxFlag.hasFlag(
                MailboxFlag.RESPONSE_VALID,
                headerResponse.flags,
            )
        ) {
            val headerException = CommandResponseException(
                message = "The response flags didn't contain RESPONSE_VALID. Flags: ${headerResponse.flags}",
                rawFlags = headerResponse.flags,
            )
            when {
                // An encrypted payload reported as invalid data or an undefined data point is
                // surfaced as a decryption failure, since that combination is what a wrong key
                // produces.
                headerException.isPayloadEncrypted() && (headerException.isInvalidData() || headerException.isDataPointNotDefined()) -> throw DecryptionFailedException(
                    exception = headerException,
                )

                else -> throw headerException
            }
        }
    }

    // Words after the header word (index 3) carry the payload
    fun assembleContent(words: Map<Int, ByteArray>, paddedLength: Byte): ByteArray {
        // copyOf trims or zero-fills to the header length, so 12 collected bytes with a length of
        // 10 yield the first 10.
        return words
            .filterKeys { it > 3 }
            .values
            .fold(byteArrayOf()) { total, current -> total + current }
            .copyOf(size = paddedLength.toInt())
    }

    /**
     * Word 1 of the mailbox holds the response header that readMailboxContent and
     * checkHeaderResponse consume.
     */
    suspend fun readHeader(mailbox: MailboxAddress) =
        ResponseHeader(data = readWord(address = 1, mailbox = mailbox))
}
