/*
 * MailboxService.readWord with the key argument named as ChargeLevelController names it.
 */
package app.charge

import app.mailbox.MailboxAddress
import app.mailbox.MailboxService
import datapoint.DataPoint

internal suspend fun MailboxService.readWord(
    address: MailboxAddress,
    command: DataPoint,
    accessMode: Byte?,
    resetKey: ByteArray?,
): ByteArray = readWord(address, command, accessMode, resetKey)
