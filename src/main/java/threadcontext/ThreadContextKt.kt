/*
 * Saves and restores thread-local state for every ThreadContextElement in a coroutine context. The
 * kind of state token depends on how many such elements exist. updateThreadContext counts the
 * elements, applies them and returns a token. Zero elements give NO_THREAD_ELEMENTS, one gives
 * that element's own old value, and two or more give a ThreadState holding each element and its
 * old value. restoreThreadContext must later receive the same context and that token to undo the
 * changes.
 */
package threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

@JvmField
internal val NO_THREAD_ELEMENTS = ThreadSymbol("NO_THREAD_ELEMENTS")

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any) {
    // restore up-stack-frame thread context
    when {
        oldState === NO_THREAD_ELEMENTS -> return // very fast path when thread context does not have any ThreadContextElements defined
        // Restores in the reverse of the order UpdateStateFold applied them, so the first
        // element's old value is put back last.
        oldState is ThreadState -> for (i in oldState.elements.size - 1 downTo 0) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
        else -> {
            // slow path
            // Take the element for ThreadContextElement a second time and restore the thread locals
            val element = context.fold(null, FindElementFold) as ThreadContextElement<Any?>
            element.restoreThreadContext(context, oldState)
        }
    }
}

internal fun countThreadElements(context: CoroutineContext): Any {
    // Do not allocate ThreadState when there are not thread context elements
    // Step 1: Count elements
    return context.fold(0, CountElementsFold)!!
}

@Suppress("IMPLICIT_BOXING_IN_IDENTITY_EQUALS")
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is taken as an already computed count or element, which skips the
    // counting fold.
    val resolvedOldState = oldState ?: countThreadElements(context)
    return when {
        resolvedOldState === 0 -> NO_THREAD_ELEMENTS // very fast path when thread context does not have ThreadContextElements defined
        resolvedOldState is Int -> {
            // Step 2: Allocate an array
            val threadState = ThreadState(context, resolvedOldState)
            // Step 3: Populate the state
            context.fold(threadState, UpdateStateFold)
        }
        else -> {
            // A single ThreadContextElement was found: update it directly
            val element = resolvedOldState as ThreadContextElement<Any?>
            element.updateThreadContext(context)
        }
    }
}
