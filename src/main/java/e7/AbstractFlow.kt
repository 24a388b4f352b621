/*
 * Runs the subclass's producing block against a SafeCollector bound to the caller's context, and
 * releases it even when the block throws.
 */
package e7

import f7.SafeCollector
import kotlin.coroutines.coroutineContext

abstract class AbstractFlow<T : Any> : Flow<T> {

    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            // Values are produced by the block of the c0_2 subclass
            (this as c0_2<T>).f(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
