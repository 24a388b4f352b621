/*
 * Declares the mailbox operations as suspending calls: each takes a Continuation typed with its
 * result and returns Object, following the continuation-passing form of Kotlin suspend functions.
 * observeMailboxes exposes the addresses as a ValueFlow, and Defaults lets callers leave out the
 * optional readWord arguments.
 */
package app.mailbox;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.charge.UsagePercent;
import datapoint.DataPoint;
import kotlinx.coroutines.flow.Flow;
import smack.response.SmackResponse;

/**
 * Defines an interaction layer for
 * the mailbox
 */
public interface MailboxService {

    Flow<MailboxAddress> observeMailboxes();

    /**
     * The offset is a nullable Byte, so callers may leave it out.
     */
    Object readWord(
            MailboxAddress address, DataPoint point, Byte offset, byte[] payload, Continuation<? super byte[]> $completion);

    Object readBlocks(
            MailboxAddress address, byte count, byte[] payload, Continuation<? super List<byte[]>> $completion);

    Object readRecords(
            MailboxAddress address, DataPoint command, byte[] statusBytes, byte[] responseBytes, Continuation<? super List<SmackResponse>> $completion);

    Object sendRequest(
            MailboxAddress address, byte[] request, Continuation<? super UsagePercent> $completion);

    Object resetMailbox(
            MailboxAddress address, Continuation<? super kotlin.ULong> $completion);

    /**
     * Reads a data point whose data has a fixed length.
     */
    Object readBytes(
            MailboxAddress address, DataPoint point, int length, byte[] payload, Continuation<? super byte[]> $completion);

    // The same operations under the names SmackMailboxApi gives them
    Object readDataPoint(
            MailboxAddress mailbox, DataPoint dataPoint, Byte accessMode, byte[] indexBuffer, Continuation<? super byte[]> $completion);

    Object writeDataPoint(
            MailboxAddress mailbox, DataPoint dataPoint, byte[] dataToWrite, byte[] encryptionKey, Continuation<? super List<SmackResponse>> $completion);

    Object getUid(
            MailboxAddress mailbox, Continuation<? super kotlin.ULong> $completion);

    //region classes - Defaults
    /**
     * Access methods that fill in the optional method parameters.
     */
    public final class Defaults {

        //region methods - readWordWithDefaults(MailboxService, MailboxAddress, DataPoint, Byte, byte[], Continuation, int, Object)
        /**
         * Reads a word from a mailbox, leaving out the word offset or dropping the payload
         * when its bit is set in the mask.
         *
         * @param address the mailbox address to read from
         * @param command the data point for the request
         * @param wordOffset the optional word offset (can be `null`)
         * @param payload the optional payload bytes (can be `null`)
         * @param $completion the continuation
         * @param mask the bits of the parameters to replace by their defaults
         * @param marker not used
         * @return the result of {@link MailboxService#readWord}
         */
        public static Object readWordWithDefaults(
                MailboxService self, MailboxAddress address, DataPoint command, Byte wordOffset, byte[] payload, Continuation $completion,
                int mask, Object marker) {
            // Bit 8 is the fourth bit, matching payload as the fourth parameter after address,
            // command and wordOffset; for example, mask 8 sends a null payload while mask 0 keeps
            // the caller's bytes.
            if ((mask & 8) != 0) {
                payload = null;
            }
            if ((mask & 4) != 0) {
                wordOffset = null;
            }

            return self.readWord(address, command, wordOffset, payload, $completion);
        }
        //endregion
    }

    //endregion
}
