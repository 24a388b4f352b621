/*
 * Builds one 16-byte AES block from a long and a password. StringBytesKt supplies the password's
 * UTF-8 bytes, and LockKey.requireValidKey checks both the key size and the result size. Any
 * failure, including the cipher's checked exceptions, leaves unchanged through rethrow.
 */
package app.lock;

import java.nio.ByteBuffer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Encrypts values with a key taken from a password of at most 16 bytes.
 */
public final class LockKeyCipher {
    /**
     * Encrypts the value, written twice as 8 big-endian bytes, with AES (ECB, no padding).
     * The key is the password's bytes, zero-padded to 16 bytes.
     */
    public static byte[] encrypt(long value, String password) {
        try {
            Intrinsics.checkNotNullParameter(password, "password");
            StringBytesKt instance = StringBytesKt.INSTANCE;
            // Length counts UTF-8 bytes, not characters: 10 characters that include three 2-byte
            // letters make 13 bytes and pass, while 17 bytes throw.
            int length = StringBytesKt.toBytes(password).length;
            if (length > 16) {
                throw new IllegalArgumentException(new StringBuilder().append("The given password is too long (").append(
                        StringBytesKt.toBytes(password).length).append(" bytes). The maximum length is 16 bytes.").toString());
            }
            byte[] key = StringBytesKt.toBytes(password);
            Intrinsics.checkNotNullParameter(key, "<this>");
            // Example: a 5-byte password gets 11 zero bytes appended to reach 16.
            if (key.length < 16) {
                int paddingLength = 16 - key.length;
                byte[] padding = new byte[paddingLength];
                for (int i = 0; i < paddingLength; i++) {
                    padding[i] = 0;
                }
                key = ArraysKt.plus(key, padding);
            }
            // Cannot fail here, because after padding the key is exactly 16 bytes.
            LockKey.requireValidKey(key);
            byte[] valueBytes = ByteBuffer.allocate(8).putLong(value).array();
            Intrinsics.checkNotNullExpressionValue(valueBytes, "allocate(Long.SIZE_BYTES).putLong(this).array()");
            // Example: the value 1 gives seven zero bytes followed by 0x01, and the block is those
            // 8 bytes twice, 16 bytes in all.
            byte[] plain = ArraysKt.plus(valueBytes, valueBytes);
            Intrinsics.checkNotNullParameter(plain, "plain");
            Intrinsics.checkNotNullParameter(key, "key");
            if (plain.length != 16) {
                throw new IllegalArgumentException(new StringBuilder().append("The accepted block size is 16 bytes but the byte array to encrypt has ").append(
                        plain.length).append(" bytes. Add random padding bytes manually, if the input is too short.").toString());
            }
            // With NoPadding the input must be a whole number of 16-byte blocks, which the check
            // above ensures.
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] encrypted = cipher.doFinal(plain);
            Intrinsics.checkNotNullExpressionValue(encrypted, "cipher.doFinal(plain)");
            // AES keeps the block size, so the 16-byte output also meets the lock key length.
            LockKey.requireValidKey(encrypted);
            return encrypted;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as it is; the
        // return type only lets callers write throw rethrow(thrown).
        throw (T) thrown;
    }
}
