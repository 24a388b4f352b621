package datapointwrite

import datapoint.DataPoint
import datapoint.DataPointRequest

/**
 * Reads a data point; a null access mode is a plain read.
 */
class ReadRequestDescriptor(dataPoint: DataPoint, accessMode: Byte?, key: ByteArray?) :
    RequestDescriptor(dataPoint, accessMode ?: DataPointRequest.READ, byteArrayOf(), key)
