/*
 * Implements MeasurementApi by binding each read to a fixed data point and delegating to one
 * MeasurementController built from client, so every reading is retried on zero, scaled and
 * rounded.
 */
package app.measure.api

import app.mailbox.MailboxAddress
import app.mailbox.MailboxService
import app.smack.Device
import datapoint.DataPoint
import kotlin.math.roundToInt

class SmackMeasurementApi(
    val smackClient: Device, val client: MailboxService) : MeasureSource {

    /**
     * The count comes from the RESERVED data point rounded to the nearest Int, e.g. 4.5 becomes 5.
     */
    override suspend fun readCount(smackAddr: MailboxAddress): Int =
        measurementController.readScaledMeasurementDataPointRetrying(smackAddr, DataPoint.RESERVED).roundToInt()

    override suspend fun readFirst(smackAddr: MailboxAddress): Float =
        measurementController.readScaledMeasurementDataPointRetrying(smackAddr, DataPoint.TEMPERATURE)

    override suspend fun readSecond(smackAddr: MailboxAddress): Float =
        measurementController.readScaledMeasurementDataPointRetrying(smackAddr, DataPoint.PRESSURE)

    override suspend fun readThird(smackAddr: MailboxAddress): Float =
        measurementController.readScaledMeasurementDataPointRetrying(smackAddr, DataPoint.HUMIDITY)


    /**
     * Declared after the read methods, but property initializers run during construction, so it
     * exists before any of them is called.
     */
    val measurementController: MeasurementController =
        MeasurementController(client)

}
