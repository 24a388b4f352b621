/*
 * Wraps a consumer of (index, word) pairs so that every word reaches it with at least 4 bytes.
 * ByteWords.forEachWord cuts arrays into 4-byte chunks and passes them through this wrapper, so
 * only a short final chunk gets random padding.
 */
package app.bytes;

import java.security.SecureRandom;

import app.security.SecureRandomProvider;

import kotlin.collections.ArraysKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class Padded4Consumer extends Lambda implements Function2 {
    public final Function2<Integer, byte[], Unit> consumer;

    public Padded4Consumer(Function2<? super Integer, ? super byte[], Unit> consumer) {
        super(2);
        this.consumer = (Function2<Integer, byte[], Unit>) consumer;
    }

    @Override
    public Object invoke(Object objI, Object objWords) {
        int i = ((Number) objI).intValue();
        byte[] words = (byte[]) objWords;
        Intrinsics.checkNotNullParameter(words, "word");
        Integer index = i;
        Intrinsics.checkNotNullParameter(words, "<this>");
        // A short word is filled up to 4 bytes with random bytes.
        if (words.length < 4) {
            // A 3-byte tail gets 1 random byte and a 1-byte tail gets 3, all drawn from the
            // shared, lazily created SecureRandom.
            byte[] padding = new byte[4 - words.length];
            ((SecureRandom) SecureRandomProvider.secureRandom.getValue()).nextBytes(padding);
            words = ArraysKt.plus(words, padding);
        }
        // The consumer sees the original index, so a padded tail keeps its position in the
        // sequence of words.
        consumer.invoke(index, words);
        return Unit.INSTANCE;
    }
}
