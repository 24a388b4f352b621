/*
 * Reads a raw word for a data point through MailboxService, decodes it as a signed integer of the
 * data point's byte size, then scales and rounds it to a float; the retrying variant repeats that
 * single read.
 */
package app.measure.api

import app.mailbox.MailboxAddress
import app.mailbox.MailboxService
import app.mailbox.readWord
import datapoint.DataPoint
import java.math.BigInteger
import java.net.ProtocolException
import java.nio.BufferOverflowException
import java.nio.ByteBuffer
import kotlin.math.pow
import kotlin.math.round

class MeasurementController(val client: MailboxService) {

    suspend fun readScaledMeasurementDataPoint(smackAddr: MailboxAddress, dataPoint: DataPoint): Float {
        val value = client.readWord(smackAddr, dataPoint)
        // The byte size of the data point's type decides how the raw value is decoded
        val factorWrapper  = dataPoint.dataType.byteSize()?.toInt()
        // Sizes 2, 4 and 8 decode big-endian as signed values, so bytes FF FE give -2; sizes 2 and
        // 4 require an exact length, while size 8 also takes shorter words, and an empty one makes
        // BigInteger throw.
        val rawValue = when (factorWrapper) {
            1 -> value.single().toFloat()
            2 -> {
                if (value.size != 2) {
                    throw IllegalArgumentException("halfWordToShort() can only convert words with a size of 2 bytes. The given size was ${ value.size }.")
                }
                ByteBuffer.wrap(value).short.toFloat()
            }
            4 -> {
                if (value.size != 4) {
                    throw IllegalArgumentException("wordToInt32() can only convert words with a size of 4 bytes. The given size was ${ value.size }.")
                }
                ByteBuffer.wrap(value).int.toFloat()
            }
            8 -> BigInteger(value.takeIf { it.size <= 8 } ?: throw BufferOverflowException()).toLong().toFloat()
            else ->  throw ProtocolException("Only data pints with a response length of 1, 2, 4 or 8 bytes are valid for measurements. "
                    + "But the data point ${ dataPoint.name } has the data type ${ dataPoint.dataType.name } which size is ${ dataPoint.dataType.byteSize()?.toInt() }.") }
        // Example: raw 1234 with scaleFactor 0.1 gives about 123.4; exponent 0 rounds to 123,
        // exponent 1 keeps one decimal, and exponent -1 gives factor 0.1 and so 120.
        val scaledValue = rawValue * dataPoint.scaleFactor
        val factor = 10.0.pow(dataPoint.exponent).toFloat()
        return (round(scaledValue * factor) / factor)
    }

    /**
     * A true zero reading is read three times and still returned as 0; a non-zero value returns at
     * once, and exceptions from a read are not caught.
     */
    suspend fun readScaledMeasurementDataPointRetrying(smackAddr: MailboxAddress, dataPoint: DataPoint) : Float {
        var value = 0f
        var tries = 0
        // A reading of zero is read again, at most three reads in all
        while (value == 0f && tries < 3) {
            value = readScaledMeasurementDataPoint(smackAddr, dataPoint)
            ++tries
        }
        return value
    }
}
