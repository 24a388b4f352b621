/*
 * Single shared formatter that turns one byte into "0x" followed by two lowercase hex digits.
 */
package app.bytes;

import java.util.Arrays;

import functions.OneArgFunction;

import lambdas.BaseLambda;

import runtime.Checks;

public final class HexPrefixFormatter extends BaseLambda implements OneArgFunction {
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
        Checks.valueNotNull(result, "format(this, *args)");
        return result;
    }
}
