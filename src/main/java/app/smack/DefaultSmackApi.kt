/*
 * Sends a request's bytes through a Device and builds a SmackResponse from the raw reply. A reply
 * is rejected when it is empty or when its first byte does not acknowledge the request's own
 * command type. Batch sends run one by one in list order.
 */
package app.smack

import app.bytes.toHexString
import errors.SmackException
import app.protocol.SmackAckCode
import response.CommandResponseException
import sdk.request.SmackRequest
import smack.response.SmackResponse

/**
 * The default implementation of [SmackApi].
 *
 * @param smackClient The [Device] to communicate with.
 */
public open class DefaultSmackApi(
    private val smackClient: Device,
) : SmackApi {
    public override suspend fun sendRequest(
        request: SmackRequest,
    ): SmackResponse {
        val rawResponse =
            smackClient.sendBytes(request.toBytes())

        if (rawResponse.isEmpty()) {
            throw SmackException("Can't get return code from empty byte array.")
        }

        val returnCode =
            rawResponse[0]

        // Content is bytes 1 to 4 only when the reply has at least five bytes: a six-byte reply
        // keeps bytes 1–4 and drops the last, and a four-byte reply gives null content.
        val content =
            if (rawResponse.size > 4) {
                rawResponse.copyOfRange(1, 5)
            } else {
                null
            }

        val response =
            SmackResponse(returnCode, content)

        val ackCommand =
            SmackAckCode.fromCode(returnCode)?.command

        // An unknown return code maps to null, which never matches, so it also fails. The
        // exception carries the parsed response.
        if (request.type != ackCommand) {
            throw CommandResponseException("Command ${request.type} (${byteArrayOf(request.type.code).toHexString()}) not acknowledged.", response)
        }

        return response
    }

    public override suspend fun sendRequests(
        requests: List<SmackRequest>,
    ): List<SmackResponse> {
        return requests.map { request ->
            sendRequest(request)
        }
    }
}
