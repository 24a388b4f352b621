/*
 * Wraps a consumer of (index, block) pairs so that every block reaches it with at least 16 bytes.
 * The index is passed through unchanged. A shorter block is extended with random bytes, and a
 * longer block is passed on as it is.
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

public final class Padded16Consumer extends BaseLambda implements TwoArgFunction {
    public final TwoArgFunction<Integer, byte[], NoResult> consumer;

    public Padded16Consumer(TwoArgFunction<? super Integer, ? super byte[], NoResult> consumer) {
        super(2);
        this.consumer = (TwoArgFunction<Integer, byte[], NoResult>) consumer;
    }

    @Override
    public Object invoke(Object objI, Object objWords) {
        int i = ((Number) objI).intValue();
        byte[] words = (byte[]) objWords;
        // A null block fails here, before the consumer is reached.
        Checks.paramNotNull(words, "block");
        TwoArgFunction<Integer, byte[], NoResult> consumer = this.consumer;
        Integer index = i;
        // A short block is filled up to 16 bytes with random bytes.
        if (words.length < 16) {
            SecureRandomProvider provider = SecureRandomProvider.INSTANCE;
            // For a 10-byte block the padding is 6 bytes, filled from the lazily created
            // SecureRandom held by SecureRandomProvider.
            byte[] padding = new byte[16 - words.length];
            ((SecureRandom) ((LazyHolder) SecureRandomProvider.randomLazy).getValue()).nextBytes(padding);
            // The block now holds the original bytes in front, followed by the random ones, 16 in
            // total.
            words = ArrayOps.plus(words, padding);
        }
        consumer.invoke(index, words);
        // The result is always NoResult.INSTANCE, whatever the consumer did.
        return NoResult.INSTANCE;
    }
}
