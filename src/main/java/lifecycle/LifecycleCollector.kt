/*
 * Collects a flow into a handler for as long as the owner is at least STARTED: collection starts
 * each time the owner reaches STARTED and is cancelled when it falls below, until the owner is
 * destroyed.
 */
package lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.lifecycle.RepeatOnStartedContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object LifecycleCollector {
    @JvmStatic
    fun <T> collect(flow: Flow<T>, owner: LifecycleOwner, handler: suspend (T) -> Unit) {
        owner.lifecycleScope.launch {
            RepeatOnStartedContinuation(owner, flow, handler)()
        }
    }
}
