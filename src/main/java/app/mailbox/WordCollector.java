/*
 * Collects words into a HashMap supplied by the caller, acting as a two-argument function. Each
 * call stores the bytes under the word's index plus two, so index 0 lands at key 2, and a repeated
 * index replaces the earlier word.
 */
package app.mailbox;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WordCollector extends Lambda implements Function2 {

    public final HashMap<Integer, byte[]> words;

    /**
     * Stores the word under its index shifted by two.
     * @param index the word's blocks index.
     * @param word a word's bytes.
     * @return Unit
     */
    @Override
    public Object invoke(Object index, Object word) {
        int finalIndex = ((Number) index).intValue();
        byte[] finalWord = (byte[]) word;
        Intrinsics.checkNotNullParameter(finalWord, "word");
        words.put(finalIndex + 2, finalWord);
        return Unit.INSTANCE;
    }

    public WordCollector(HashMap<Integer, byte[]> words) {
        // The arity passed to Lambda is 2, matching invoke(index, word).
        super(2);
        this.words = words;
    }
}
