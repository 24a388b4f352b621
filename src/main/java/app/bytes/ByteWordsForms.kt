/*
 * ByteWords' chunk helpers and MailboxAddress.computeWordAddress under their Kotlin parameter
 * names, for the Kotlin callers that name their arguments (Java methods take no named arguments).
 */
@file:JvmName("ByteWordsForms")

package app.bytes

import app.mailbox.MailboxAddress

fun ByteWords.forEachWord(bytes: ByteArray, withIndex: Function2<*, *, *>) =
    forEachWord(bytes, withIndex)

fun ByteWords.chunkedForEach(data: ByteArray, chunkSize: Int, action: Function2<*, *, *>) =
    chunkedForEach(data, chunkSize, action)

fun MailboxAddress.computeWordAddress(index: Int): ByteArray = computeWordAddress(index)
