package datapointwrite

import datapoint.DataPoint

/**
 * What one data point request carries: the data point, the access byte, the data to write (empty
 * for reads) and the key that encrypts the request body (null: plain).
 */
abstract class RequestDescriptor(val dataPoint: DataPoint, val access: Byte, val data: ByteArray, private val key: ByteArray?) {
    fun key(): ByteArray? = key
}
