/*
 * Runs executeCommand with the collector only when loading is requested and a mailbox address is
 * present; otherwise it returns without emitting anything.
 */
package app.commandtest

import app.mailbox.MailboxAddress
import com.belvozo.smack.showcase.commandtest.CommandTestViewModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CommandTestViewModel.toViewState(
    collector: FlowCollector<CommandTestResult>,
    pair: Pair<Boolean, MailboxAddress?>,
) {
    val (hexMode, mailbox) = pair
    if (!hexMode || mailbox == null) return

    collector.executeCommand(mailbox)
}
