/*
 * Reads a device's maximum and current charge through the mailbox transport and pairs them as a
 * usage percentage.
 */
package app.charge

import app.bytes.ByteWords
import app.mailbox.MailboxAddress
import app.mailbox.MailboxService

class ChargeLevelController(private val transport: MailboxService) {

    // the maximum is read before the current charge
    suspend fun getChargeLevel(address: MailboxAddress, resetKey: ByteArray) = UsagePercent(
        max = getMaxCharge(address, resetKey),
        current = getCurrentCharge(address, resetKey)
    )

    /**
     * Each read sends one command word and narrows the result with halfWordToShort. It then
     * reinterprets that value as unsigned, so a short of -1 becomes 65535 rather than a negative
     * charge.
     */
    suspend fun getMaxCharge(address: MailboxAddress, resetKey: ByteArray) =
        ByteWords.instance.halfWordToShort(
            transport.readWord(
                address = address,
                command = ChargeCommand.CHARGE_RAW_THRESHOLD,
                null,
                resetKey = resetKey
            )
        ).toUShort()

    /**
     * This takes the same path as getMaxCharge and differs only in the command sent.
     */
    suspend fun getCurrentCharge(address: MailboxAddress, resetKey: ByteArray) =
        ByteWords.instance.halfWordToShort(
            transport.readWord(
                address = address,
                command = ChargeCommand.CHARGE_RAW,
                null,
                resetKey = resetKey
            )
        ).toUShort()
}
