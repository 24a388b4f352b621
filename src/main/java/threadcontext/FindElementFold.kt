/*
 * Fold step that returns the first ThreadContextElement in the context, or null if there is none;
 * once found, it is carried unchanged through the rest.
 */
package threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal object FindElementFold : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(foundElement: Any?, element: CoroutineContext.Element): Any? {
        if (foundElement != null) return foundElement
        return if (element is ThreadContextElement<*>) element else null
    }
}
