/*
 * Helpers that split byte arrays into fixed-size chunks and turn short arrays into numbers.
 * chunkedForEach walks an array in steps and hands each chunk, with its running index, to a
 * callback. forEachWord builds on it with 4-byte chunks and random padding of the tail. The
 * converters check the array length and then read a big-endian value of fixed width.
 */
package app.bytes;

import java.math.BigInteger;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;

import kotlin.collections.ArraysKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.ranges.IntRange;

import kotlin.internal.ProgressionUtilKt;

import kotlin.jvm.internal.Intrinsics;

public final class ByteWords {
    public static final ByteWords instance;

    static {
        ByteWords byteWords = new ByteWords();
        instance = byteWords;
    }

    public final void forEachWord(byte[] bytes, Function2 action) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        // A 10-byte array gives word 0 and word 1 with 4 bytes each, then word 2 with bytes 8 and
        // 9 plus 2 random bytes.
        chunkedForEach(bytes, 4, new Padded4Consumer(action));
    }

    public final void chunkedForEach(byte[] bytes, int chunkSize, Function2 action) {
        int lastIndex = bytes.length - 1;
        if (chunkSize <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + chunkSize + ".");
        }
        // This is the start of the last chunk, reached by stepping chunkSize from 0; for 10 bytes
        // and step 4 it is 8. When it is negative, no chunk is delivered.
        int lastStart = ProgressionUtilKt.getProgressionLastElement(0, lastIndex, chunkSize);
        if (lastStart >= 0) {
            int index = 0;
            int start = 0;
            while (true) {
                int nextIndex = index + 1;
                int nextStart = start + chunkSize;
                Integer end = nextStart - 1;
                // A nominal end past the array's last index is dropped, so the final chunk is cut
                // short: with 10 bytes and step 4, the last chunk is 8..9 rather than 8..11.
                if (!(end.intValue() <= new IntRange(0, bytes.length - 1).getLast())) {
                    end = null;
                }
                int chunkEnd = end != null ? end.intValue() : new IntRange(0, bytes.length - 1).getLast();
                action.invoke(index, ArraysKt.sliceArray(bytes, new IntRange(start, chunkEnd)));
                // The loop ends when start equals lastStart, so it relies on start reaching that
                // value exactly while stepping by chunkSize.
                if (start == lastStart) {
                    return;
                }
                index = nextIndex;
                start = nextStart;
            }
        }
    }

    public final short halfWordToShort(byte[] halfWord) {
        Intrinsics.checkNotNullParameter(halfWord, "$this$halfWordToUShort");
        if (halfWord.length != 2) {
            throw new IllegalArgumentException(
                "halfWordToUShort() can only convert words with a size of 2 bytes. The given size was " + halfWord.length + '.'
            );
        }
        // ByteBuffer reads big-endian by default, so {0x01, 0x02} gives 258 and {0xFF, 0xFF} gives
        // -1.
        return ByteBuffer.wrap(halfWord).getShort();
    }

    public final int wordToInt(byte[] word) {
        if (word.length != 4) {
            throw new IllegalArgumentException(
                "wordToInt32() can only convert words with a size of 4 bytes. The given size was " + word.length + '.'
            );
        }
        // Read big-endian as well: {0x00, 0x00, 0x01, 0x00} gives 256.
        return ByteBuffer.wrap(word).getInt();
    }

    public final long toLong(byte[] block) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        // Arrays longer than 8 bytes cannot fit in a long, so they raise BufferOverflowException.
        byte[] bytes = block.length <= 8 ? block : null;
        if (bytes == null) {
            throw new BufferOverflowException();
        }
        // BigInteger reads the bytes as a big-endian two's-complement number, so {0xFF} gives -1
        // and {0x00, 0xFF} gives 255. An empty array makes the BigInteger constructor throw
        // NumberFormatException.
        return new BigInteger(bytes).longValue();
    }

    public final byte toByte2(byte[] block) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        if (block.length != 1) {
            throw new IllegalArgumentException(
                "toByte() can only convert words with a size of 1 bytes. The given size was " + block.length + '.'
            );
        }
        // With the length fixed at 1, single returns that one byte.
        return ArraysKt.single(block);
    }
}
