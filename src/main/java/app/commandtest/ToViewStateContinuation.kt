/*
 * Runs executeCommand with the collector only when hex mode is on and a mailbox address is
 * present; otherwise it returns without emitting anything.
 */
package app.commandtest

import app.mailbox.MailboxAddress
import com.belvozo.smack.showcase.commandtest.CommandTestViewModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CommandTestViewModel.toViewState(
    collector: FlowCollector<CommandTestViewState>,
    pair: Pair<Boolean, MailboxAddress?>,
) {
    val (hexMode, mailbox) = pair
    if (!hexMode || mailbox == null) return

    executeCommand(collector, mailbox)
}
