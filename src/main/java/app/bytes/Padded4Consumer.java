/*
 * Wraps a consumer of (index, word) pairs so that every word reaches it with at least 4 bytes.
 * ByteWords.forEachWord cuts arrays into 4-byte chunks and passes them through this wrapper, so
 * only a short final chunk gets random padding.
 */
package app.bytes;

import java.security.SecureRandom;

import app.security.SecureRandomProvider;

import collections.ArrayOps;

import core.LazyHolder;
import core.NoResult;

import functions.TwoArgFunction;

import lambdas.BaseLambda;

import runtime.Checks;

public final class Padded4Consumer extends BaseLambda implements TwoArgFunction {
    public final TwoArgFunction<Integer, byte[], NoResult> consumer;

    public Padded4Consumer(TwoArgFunction<? super Integer, ? super byte[], NoResult> consumer) {
        super(2);
        this.consumer = (TwoArgFunction<Integer, byte[], NoResult>) consumer;
    }

    @Override
    public Object invoke(Object objI, Object objWords) {
        int i = ((Number) objI).intValue();
        byte[] words = (byte[]) objWords;
        Checks.paramNotNull(words, "word");
        TwoArgFunction<Integer, byte[], NoResult> consumer = this.consumer;
        Integer index = i;
        Checks.paramNotNull(words, "<this>");
        // A short word is filled up to 4 bytes with random bytes.
        if (words.length < 4) {
            SecureRandomProvider provider = SecureRandomProvider.INSTANCE;
            // A 3-byte tail gets 1 random byte and a 1-byte tail gets 3, all drawn from the
            // shared, lazily created SecureRandom.
            byte[] padding = new byte[4 - words.length];
            ((SecureRandom) ((LazyHolder) SecureRandomProvider.randomLazy).getValue()).nextBytes(padding);
            words = ArrayOps.plus(words, padding);
        }
        // The consumer sees the original index, so a padded tail keeps its position in the
        // sequence of words.
        consumer.invoke(index, words);
        return NoResult.INSTANCE;
    }
}
