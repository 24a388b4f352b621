/*
 * Reads one value for a mailbox address per method, three as Float and one as Integer, and
 * delivers it through the continuation argument.
 */
package app.measure.api;

import app.mailbox.MailboxAddress;

import kotlin.coroutines.Continuation;

public interface MeasureSource {
    Object readFirst(MailboxAddress mailboxAddress, Continuation<? super Float> continuation);
    Object readSecond(MailboxAddress mailboxAddress, Continuation<? super Float> continuation);
    Object readCount(MailboxAddress mailboxAddress, Continuation<? super Integer> continuation);
    Object readThird(MailboxAddress mailboxAddress, Continuation<? super Float> continuation);
}
