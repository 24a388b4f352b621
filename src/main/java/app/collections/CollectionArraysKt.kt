/*
 * Copies a collection's elements into an array by walking its iterator, treating the reported size
 * only as a starting capacity. Both functions share one loop that fills slots, grows the array
 * when the iterator yields more than expected, and trims when it yields fewer. A collection whose
 * size changes during iteration therefore still produces exactly the elements seen.
 */
package app.collections

import java.util.Arrays

/**
 * Every empty result of toObjectArray is this instance, so callers may receive the same
 * zero-length array repeatedly.
 */
val EMPTY_ARRAY: Array<Any?> =  arrayOfNulls(0)

fun Collection<*>.toObjectArray(): Array<Any?> {
    val size = this.size
    if (size != 0) {
        val iterator = iterator()
        if (iterator.hasNext()) {
            var result: Array<Any?> = arrayOfNulls(size)
            var i = 0
            while (true) {
                val next = i + 1
                result[i] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // grow by about half when the collection yields more elements than its size promised
                    var newSize = next * 3 + 1 ushr 1
                    // For a large next, next * 3 + 1 overflows Int and ushr gives a value not
                    // above next, so capacity is capped at 2147483645. Past that cap the array
                    // cannot grow further.
                    if (newSize <= next) {
                        if (next < 2147483645) {
                            newSize = 2147483645
                        } else {
                            throw OutOfMemoryError()
                        }
                    }

                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // The iterator ran out before the reported size was reached, so the copy is
                    // trimmed to the count actually read; a size of 5 with three elements gives a
                    // length-3 copy.
                    return Arrays.copyOf(result, next)
                }

                i = next
            }
        }
    }

    return EMPTY_ARRAY
}

/**
 * Copies the elements into [array] when it is large enough, otherwise into a new array of the same
 * component type; when [array] itself is filled, the slot after the last element is set to null.
 */
@Suppress("UNCHECKED_CAST")
fun Collection<*>.toTypedArray(array: Array<Any?>): Array<Any?> {
    val size = this.size
    if (size == 0) {
        if (array.size > 0) {
            array[0] = null
        }

        return array
    }

    val iterator = iterator()
    if (iterator.hasNext()) {
        var result: Array<Any?> = if (size <= array.size) {
            array
        } else {
            // The new array is created by reflection with the caller's component type, so the
            // result keeps that runtime element type.
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        }
        var i = 0

        while (true) {
            val next = i + 1
            result[i] = iterator.next()
            if (next >= result.size) {
                if (!iterator.hasNext()) {
                    return result
                }
                var newSize = next * 3 + 1 ushr 1
                if (newSize <= next) {
                    if (next < 2147483645) {
                        newSize = 2147483645
                    } else {
                        throw OutOfMemoryError()
                    }
                }

                result = Arrays.copyOf(result, newSize)
            } else if (!iterator.hasNext()) {
                if (result === array) {
                    // The null marks where the elements end inside the caller's larger array, and
                    // it is written only when that array was used.
                    array[next] = null
                    return array
                }

                return Arrays.copyOf(result, next)
            }

            i = next
        }
    }

    if (array.size > 0) {
        array[0] = null
    }

    return array
}
