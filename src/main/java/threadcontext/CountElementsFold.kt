/*
 * Fold step that counts ThreadContextElements. It stays 0 with none, becomes the element itself
 * with exactly one, and becomes an Int of 2 or more otherwise.
 */
package threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal object CountElementsFold : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        if (element is ThreadContextElement<*>) {
            // A non-Int accumulator is the single element seen so far, counted as 1, so the second
            // element gives 2.
            val oldCountOrElement = countOrElement as? Int ?: 1
            val newCountOrElement = if (oldCountOrElement == 0) element else oldCountOrElement + 1
            return newCountOrElement
        }
        return countOrElement
    }
}
