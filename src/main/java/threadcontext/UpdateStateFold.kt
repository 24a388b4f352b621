/*
 * Fold step that applies each ThreadContextElement to the current thread and records the element
 * with its returned old value in the next ThreadState slot.
 */
package threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal object UpdateStateFold : Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            val oldValue = element.updateThreadContext(state.context)
            state.values[state.index] = oldValue
            // index advances after both arrays are written, so the arrays need at least as many
            // slots as CountElementsFold counted.
            state.elements[state.index++] = element as ThreadContextElement<Any?>
        }
        return state
    }
}
