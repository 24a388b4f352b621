/*
 * Cold flow that turns connection-state Booleans into mailbox addresses; each collect wraps the
 * downstream in a new BooleanFilterCollector and starts its own upstream collection.
 */
package app.mailbox

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedNotificationFlow(
    private val upstream: Flow<Boolean>,
    private val owner: SmackMailboxApi,
) : Flow<MailboxAddress?> {
    override suspend fun collect(downstream: FlowCollector<MailboxAddress?>) {
        val mappingCollector = BooleanFilterCollector(downstream, owner)
        upstream.collect(mappingCollector)
    }
}
