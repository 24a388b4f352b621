/*
 * Sends request frames through a Device and checks each reply's return code. DefaultSmackApi is
 * the implementation.
 */
package app.smack

import sdk.request.SmackRequest
import smack.response.SmackResponse

interface SmackApi {
    suspend fun sendRequest(request: SmackRequest): SmackResponse

    suspend fun sendRequests(requests: List<SmackRequest>): List<SmackResponse>

    suspend fun send(request: SmackRequest): SmackResponse = sendRequest(request)

    suspend fun send(requests: List<SmackRequest>): List<SmackResponse> = sendRequests(requests)
}
