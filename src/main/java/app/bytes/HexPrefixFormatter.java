/*
 * Single shared formatter that turns one byte into "0x" followed by two lowercase hex digits.
 */
package app.bytes;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class HexPrefixFormatter extends Lambda implements Function1 {
    public static final HexPrefixFormatter INSTANCE;

    static {
        HexPrefixFormatter hexFormatter = new HexPrefixFormatter();
        INSTANCE = hexFormatter;
    }

    public HexPrefixFormatter() {
        super(1);
    }

    @Override
    public Object invoke(Object objByte) {
        // %x on a Byte prints a negative value as its unsigned 8-bit form, so -1 prints as 0xff,
        // and %02x pads 10 to 0x0a.
        String result = String.format("0x%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) objByte).byteValue())}, 1));
        Intrinsics.checkNotNullExpressionValue(result, "format(this, *args)");
        return result;
    }
}
