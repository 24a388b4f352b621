/*
 * MailboxService.readWord with its optional arguments, for the Kotlin callers that leave them out
 * or name them.
 */
@file:JvmName("MailboxServices")

package app.mailbox

import datapoint.DataPoint

suspend fun MailboxService.readWord(
    address: MailboxAddress,
    command: DataPoint,
    accessMode: Byte? = null,
    appSecretBytes: ByteArray? = null,
): ByteArray = readWord(address, command, accessMode, appSecretBytes)
