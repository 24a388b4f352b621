package datapoint

import request.WriteRequest

/**
 * Mailbox word 0: [command, 0, 0, 0]. Command 0 with a request header in word 1 is a data point
 * exchange; any other word 1 makes it an app function call.
 */
class CommandRequest(address: ByteArray, val command: Byte) :
    WriteRequest(address, byteArrayOf(command, 0, 0, 0))
