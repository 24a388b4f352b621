/*
 * Converts between byte arrays and hexadecimal text. parseHex removes 0x prefixes, spaces and
 * commas, then cuts the rest into two-character pieces. Each piece is parsed as an unsigned number
 * that must not exceed 255, and any bad piece raises NumberFormatException. The formatting
 * functions join bytes with a separator and render each byte through HexPrefixFormatter or
 * HexFormatter.
 */
package app.bytes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.text.CharsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class HexKt {

    /**
     * Converts a string to a byte array.
     *
     * @return a byte array.
     */
    public static final byte[] parseHex(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Every "0x", space and comma is removed wherever it occurs, so "0x0A, 0xff" becomes
        // "0Aff".
        CharSequence stripped = StringsKt.replace(StringsKt.replace(StringsKt.replace(str, "0x", "", false), " ", "", false), ",", "", false);
        Intrinsics.checkNotNullParameter(stripped, "<this>");
        int length = stripped.length();
        // The capacity is the number of two-character pieces, rounded up: 5 characters give 3
        // pieces.
        ArrayList arrayList = new ArrayList((length % 2 == 0 ? 0 : 1) + (length / 2));
        int start = 0;
        while (true) {
            if (!(start >= 0 && start < length)) break;
            int end = start + 2;
            // The end is clipped to the length, so an odd-length input ends with a one-character
            // piece: "abc" yields "ab" and "c". An empty input yields no pieces and an empty
            // array.
            CharSequence chunk = stripped.subSequence(start, end >= 0 && end <= length ? end : length);
            Intrinsics.checkNotNullParameter(chunk, "it");
            arrayList.add(chunk.toString());
            start = end;
        }
        Collection parsedBytes = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            Intrinsics.checkNotNullParameter(str2, "<this>");
            CharsKt.checkRadix(16);
            // Parses the chunk as an unsigned hexadecimal number, null on a bad digit or overflow.
            int strLength = str2.length();
            Integer parsed;
            parse: {
                invalid: {
                    if (strLength != 0) {
                        char first = str2.charAt(0);
                        int pos;
                        // A leading character below '0' is accepted only when it is a '+' followed
                        // by more characters; a '-' or a lone '+' is rejected.
                        if (Intrinsics.compare(first, 48) < 0) {
                            if (strLength == 1 || first != '+') {
                                break invalid;
                            }
                            pos = 1;
                        } else {
                            pos = 0;
                        }
                        int result = 0;
                        int limitBeforeMul = 119304647;
                        while (true) {
                            if (pos >= strLength) {
                                parsed = result;
                                break parse;
                            }
                            int next = pos + 1;
                            int digit = Character.digit((int) str2.charAt(pos), 16);
                            if (digit < 0) {
                                break;
                            }
                            // Once result exceeds the starting guard, the guard is recomputed once
                            // as 0xFFFFFFFF / 16 = 268435455. Only a result above that is rejected
                            // as too large to multiply by 16.
                            if (Integer.compareUnsigned(result, limitBeforeMul) > 0) {
                                if (limitBeforeMul != 119304647) {
                                    break;
                                }
                                limitBeforeMul = (int) ((-1 & 0xffffffffL) / (16 & 0xffffffffL));
                                if (Integer.compareUnsigned(result, limitBeforeMul) > 0) {
                                    break;
                                }
                            }
                            int shifted = result * 16;
                            result = digit + shifted;
                            // If the sum is smaller than the shifted value, the unsigned addition
                            // wrapped around, so the piece is rejected.
                            if (Integer.compareUnsigned(result, shifted) < 0) {
                                break;
                            }
                            pos = next;
                        }
                    }
                }
                // This point is reached by an empty piece, a bad leading sign, a non-hex digit or
                // an overflow.
                parsed = null;
            }
            int value;
            Byte byteValue;
            // Values up to 255 are kept and narrowed to a byte, so "ff" becomes -1 and "0A"
            // becomes 10.
            if (parsed != null && Integer.compareUnsigned(value = parsed, 255) <= 0) {
                byteValue = (byte) value;
            } else {
                byteValue = null;
            }
            if (byteValue == null) {
                Intrinsics.checkNotNullParameter(str2, "input");
                // A single rejected piece aborts the whole parse, so no partial array is returned.
                throw new NumberFormatException("Invalid number format: '" + str2 + "'");
            }
            parsedBytes.add(byteValue);
        }
        // Bytes come out in the same order as their pieces appear in the input.
        return CollectionsKt.toByteArray(parsedBytes);
    }

    public static final String toHexString(byte[] bArr) {
        Intrinsics.checkNotNullParameter(bArr, "<this>");
        // Each byte is rendered by HexPrefixFormatter, with " " as the separator, so {10, -1}
        // becomes "0x0a 0xff".
        return ArraysKt.joinToString(bArr, " ", "", "", -1, "...", HexPrefixFormatter.INSTANCE);
    }

    public static final String toHexStringWithSeparator(byte[] toHexStringWithSeparator, String separator) {
        Intrinsics.checkNotNullParameter(toHexStringWithSeparator, "<this>");
        Intrinsics.checkNotNullParameter(separator, "separator");
        // Works like toHexString but without the 0x prefix and with a caller-chosen separator:
        // {10, -1} with ":" gives "0a:ff".
        return ArraysKt.joinToString(toHexStringWithSeparator, separator, "", "", -1, "...", HexFormatter.INSTANCE);
    }

    public static String toHexStringWithSeparator$default(byte[] toHexStringWithSeparator, String separator, int mask) {
        // When bit 0 of mask is set, the separator " " is used.
        return toHexStringWithSeparator(toHexStringWithSeparator, (mask & 1) != 0 ? " " : separator);
    }
}
