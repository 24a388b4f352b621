/*
 * Reads one value for a mailbox address per method, three as Float and one as Integer, and
 * delivers it through the continuation argument.
 */
package app.measure.api;

import app.mailbox.MailboxAddress;

import n6.d_2;

public interface MeasureSource {
    Object readFirst(MailboxAddress mailboxAddress, d_2<? super Float> continuation);
    Object readSecond(MailboxAddress mailboxAddress, d_2<? super Float> continuation);
    Object readCount(MailboxAddress mailboxAddress, d_2<? super Integer> continuation);
    Object readThird(MailboxAddress mailboxAddress, d_2<? super Float> continuation);
}
