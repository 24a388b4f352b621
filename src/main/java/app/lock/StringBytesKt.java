package app.lock;

import kotlin.text.Charsets;

import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

/** Converts a [String] to a byte array. */
public final class StringBytesKt {

    public static final StringBytesKt INSTANCE = null;

    public static final Charset charset = Charsets.UTF_8;

    /**
     * Converts a [String] to a byte array using [charset].
     */
    public static final byte[] toBytes(String $this$asByteArray) {
        Intrinsics.checkNotNullParameter($this$asByteArray, "<this>");
        Charset charset = StringBytesKt.charset;

        byte[] byteArray = $this$asByteArray.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(byteArray, "this as java.lang.String).getBytes(charset)");
        return byteArray;
    }
}
