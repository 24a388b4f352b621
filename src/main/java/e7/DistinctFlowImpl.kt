/*
 * Forwards upstream values, skipping any whose key areEquivalent judges equal to the key of the
 * last emitted value.
 */
package e7

import f7.UNINITIALIZED

class DistinctFlowImpl<T: Any>(val upstream: Flow<T>, val keySelector: (T) -> Any?, val areEquivalent: (Any?, Any?) -> Boolean) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // The sentinel lets the first value always pass, so keys 1,1,2,1 emit the first, third and
        // fourth values.
        var previousKey: Any? = UNINITIALIZED
        upstream.collect {
            val key = keySelector(it)
            if (previousKey === UNINITIALIZED || !areEquivalent(previousKey, key)) {
                previousKey = key
                collector.emit(it)
            }
        }
    }
}
