/*
 * Single shared formatter that turns one byte into exactly two lowercase hex digits, with no
 * prefix.
 */
package app.bytes;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class HexFormatter extends Lambda implements Function1 {
    public static final HexFormatter INSTANCE;

    static {
        HexFormatter hexFormatter = new HexFormatter();
        INSTANCE = hexFormatter;
    }

    public HexFormatter() {
        super(1);
    }

    @Override
    public Object invoke(Object objByte) {
        // A negative byte is formatted as its unsigned 8-bit value, so -1 gives ff, and %02x pads
        // 5 to 05.
        String result = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) objByte).byteValue())}, 1));
        Intrinsics.checkNotNullExpressionValue(result, "format(this, *args)");
        return result;
    }
}
