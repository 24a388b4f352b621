/*
 * Collects the flow each time the owner's lifecycle reaches STARTED, passing every value to block,
 * and cancels collection when it falls below STARTED.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class RepeatOnStartedContinuation<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    private val block: suspend (T) -> Unit,
) {
    suspend operator fun invoke() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { block(it) }
        }
    }
}
