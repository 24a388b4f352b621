/*
 * The exception constructors and the word collector MailboxController calls, under the Kotlin
 * parameter names it gives them (Java constructors take no named arguments).
 */
package app.mailbox

import response.CommandResponseException
import response.DecryptionFailedException
import smack.response.SmackResponse

internal fun CommandResponseException(response: SmackResponse): CommandResponseException =
    CommandResponseException(response, null)

internal fun CommandResponseException(message: String, rawFlags: Short): CommandResponseException =
    response.CommandResponseException(message, rawFlags)

internal fun DecryptionFailedException(exception: Throwable?): DecryptionFailedException =
    response.DecryptionFailedException(exception)

@Suppress("UNCHECKED_CAST")
internal fun WordMapCollector(accumulator: MutableMap<Int, ByteArray>): WordCollector =
    WordCollector(accumulator as HashMap<Int, ByteArray>)

internal fun ByteArray.copyOf(size: Int): ByteArray = copyOf(newSize = size)
