package app.mailbox

import datapoint.DataPointRequest
import exceptions.MailboxException
import header.DataPointHeader

/**
 * A reply belongs to the request when it names the same data point and access.
 */
internal class DataPointChecker {
    fun validate(request: DataPointRequest, header: DataPointHeader) {
        if (header.id != request.id || header.access != request.access) {
            throw MailboxException("The response is for data point ${header.id} (access ${header.access}) but data point ${request.id} (access ${request.access}) was requested.")
        }
    }
}
