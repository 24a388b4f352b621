/*
 * Single shared formatter that turns one byte into exactly two lowercase hex digits, with no
 * prefix.
 */
package app.bytes;

import java.util.Arrays;

import functions.OneArgFunction;

import lambdas.BaseLambda;

import runtime.Checks;

public final class HexFormatter extends BaseLambda implements OneArgFunction {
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
        Checks.valueNotNull(result, "format(this, *args)");
        return result;
    }
}
