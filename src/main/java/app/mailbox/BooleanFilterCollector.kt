/*
 * Forwards true as the mailbox that owner.mailboxTransport reports at that moment, and false as
 * null.
 */
package app.mailbox

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFilterCollector(
    private val downstream: FlowCollector<MailboxAddress?>,
    private val owner: SmackMailboxApi,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        downstream.emit(if (value) owner.mailboxTransport.getMailbox() else null)
    }
}
