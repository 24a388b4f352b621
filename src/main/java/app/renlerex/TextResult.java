/*
 * Abstract base storing one immutable text string, shared by single- and dual-text results.
 */
package app.renlerex;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TextResult {
    public final String text;

    public TextResult(String str, DefaultConstructorMarker marker) {
        this.text = str;
    }
}
