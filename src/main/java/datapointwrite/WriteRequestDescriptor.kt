package datapointwrite

import datapoint.DataPoint
import datapoint.DataPointRequest

/**
 * Writes data to a data point, always encrypted with the key.
 */
class WriteRequestDescriptor(dataPoint: DataPoint, data: ByteArray, key: ByteArray) :
    RequestDescriptor(dataPoint, DataPointRequest.WRITE, data, key)
