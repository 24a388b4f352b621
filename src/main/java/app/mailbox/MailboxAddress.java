/*
 * Holds a mailbox's four address bytes and derives from them the big-endian address of the word at
 * a given index, counting four bytes per word.
 */
package app.mailbox;

import java.nio.ByteBuffer;

import kotlin.collections.ArraysKt;
import app.bytes.HexKt;
import kotlin.jvm.internal.Intrinsics;
import response.WrappedException;

/**
 * The four-byte address of a mailbox.
 */
public final class MailboxAddress {

    public final byte[] bytes;

    /**
     * Calculates from the given mailbox address
     * the word address at the given index.
     * @param index the word index.
     * @return the byte array.
     */
    public final byte[] computeWordAddress(final int index) {
        try {
            byte[] bytes = this.bytes;
            Intrinsics.checkNotNullParameter(bytes, "<this>");
            if (bytes.length != 4) {
                throw new IllegalArgumentException(
                        "wordToInt32() can only convert words with a size of " +
                                "4 bytes. The given size was " + bytes.length + "."
                );
            }
            // Reads the bytes big-endian and adds four per word: base 0x00001000 with index 2
            // gives 0x00001008. The int sum wraps silently on overflow.
            int baseAddress = index * 4 + ByteBuffer.wrap(bytes).getInt();
            byte[] wordAddress = new byte[4];

            // Writes the low byte first, so the reverse below restores big-endian order:
            // 0x00001008 becomes {0x08, 0x10, 0, 0} and then {0, 0, 0x10, 0x08}.
            for (int i = 0; i < wordAddress.length; i++) wordAddress[i] = (byte)(baseAddress >> i * 8);

            ArraysKt.reverse(wordAddress);

            return wordAddress;
        } catch (Exception e) {
            // Any failure, including the length check above, is rethrown as a WrappedException
            // carrying the index and the address in hex.
            throw new WrappedException(
                    "Couldn't calculate word address at " + "index " +
                            index + " from mailbox address " + HexKt.toHexString(bytes) + ".", e
            );
        }
    }

    public MailboxAddress(byte[] bytes) {
        this.bytes = bytes;
    }
}
