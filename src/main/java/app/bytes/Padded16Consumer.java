/*
 * Wraps a consumer of (index, block) pairs so that every block reaches it with at least 16 bytes.
 * The index is passed through unchanged. A shorter block is extended with random bytes, and a
 * longer block is passed on as it is.
 */
package app.bytes;

import java.security.SecureRandom;

import app.security.SecureRandomProvider;

import kotlin.collections.ArraysKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class Padded16Consumer extends Lambda implements Function2 {
    public final Function2<Integer, byte[], Unit> consumer;

    public Padded16Consumer(Function2<? super Integer, ? super byte[], Unit> consumer) {
        super(2);
        this.consumer = (Function2<Integer, byte[], Unit>) consumer;
    }

    @Override
    public Object invoke(Object objI, Object objWords) {
        int i = ((Number) objI).intValue();
        byte[] words = (byte[]) objWords;
        // A null block fails here, before the consumer is reached.
        Intrinsics.checkNotNullParameter(words, "block");
        Integer index = i;
        // A short block is filled up to 16 bytes with random bytes.
        if (words.length < 16) {
            // For a 10-byte block the padding is 6 bytes, filled from the lazily created
            // SecureRandom held by SecureRandomProvider.
            byte[] padding = new byte[16 - words.length];
            ((SecureRandom) SecureRandomProvider.secureRandom.getValue()).nextBytes(padding);
            // The block now holds the original bytes in front, followed by the random ones, 16 in
            // total.
            words = ArraysKt.plus(words, padding);
        }
        consumer.invoke(index, words);
        // The result is always NoResult.INSTANCE, whatever the consumer did.
        return Unit.INSTANCE;
    }
}
