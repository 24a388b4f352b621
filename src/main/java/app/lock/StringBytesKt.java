package app.lock;

import charsets.CharsetConstants;

import java.nio.charset.Charset;

import checks.Checks;

/** Converts a [String] to a byte array. */
public final class StringBytesKt {

    public static final StringBytesKt INSTANCE = null;

    public static final Charset charset = CharsetConstants.DEFAULT_CHARSET;

    /**
     * Converts a [String] to a byte array using [charset].
     */
    public static final byte[] toBytes(String $this$asByteArray) {
        Checks.checkParameter($this$asByteArray, "<this>");
        Charset charset = StringBytesKt.charset;

        byte[] byteArray = $this$asByteArray.getBytes(charset);
        Checks.checkExpression(byteArray, "this as java.lang.String).getBytes(charset)");
        return byteArray;
    }
}
