/*
 * Immutable request as the user entered it: the function index, whether the text is hex, and the
 * text itself. toByteArray turns either mode into bytes through one hex path. Equality and hash
 * cover all three fields.
 */
package app.commandtest;

import app.bytes.HexKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class CommandTestInput {
    public final int selectedFunctionIndex;
    public final boolean isHexMode;
    public final String requestText;

    public final byte[] toByteArray() {
        String hexText;
        // Text mode first encodes the string with the a7.a_2.b charset and hex-encodes it with no
        // separator, so both modes end in the same hexToByteArray call.
        if (this.isHexMode) {
            hexText = this.requestText;
        } else {
            String text = this.requestText;
            Intrinsics.checkNotNullParameter(text, "<this>");
            byte[] bytes = text.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            hexText = HexKt.toHexStringWithSeparator(bytes, "");
        }
        return HexKt.parseHex(hexText);
    }

    public CommandTestInput(int selectedFunctionIndex, boolean isHexMode, String requestText) {
        Intrinsics.checkNotNullParameter(requestText, "requestText");
        this.selectedFunctionIndex = selectedFunctionIndex;
        this.isHexMode = isHexMode;
        this.requestText = requestText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommandTestInput)) {
            return false;
        }
        CommandTestInput other = (CommandTestInput) obj;
        // Two inputs are equal only when index, mode and text all match, the same fields hashCode
        // combines.
        return this.selectedFunctionIndex == other.selectedFunctionIndex && this.isHexMode == other.isHexMode && Intrinsics.areEqual(this.requestText, other.requestText);
    }

    @Override
    public int hashCode() {
        // The hash multiplies by 31 at each step. For example, index 2 in hex mode gives
        // (2*31+1)*31 = 1953, and the text's hash is then added.
        int indexHash = this.selectedFunctionIndex * 31;
        int hexModeHash = this.isHexMode ? 1 : 0;
        int combined = (indexHash + hexModeHash) * 31;
        return this.requestText.hashCode() + combined;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CommandTestInput(selectedFunctionIndex=");
        builder.append(this.selectedFunctionIndex);
        builder.append(", isHexMode=");
        builder.append(this.isHexMode);
        builder.append(", requestText=");
        builder.append(this.requestText);
        builder.append(')');
        return builder.toString();
    }
}
