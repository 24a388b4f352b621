/*
 * Exception signalling that the device firmware could not decrypt data with the supplied key,
 * keeping any cause.
 */
package response;

import org.jetbrains.annotations.Nullable;

import errors.SmackException;

public final class DecryptionFailedException extends SmackException {
    public DecryptionFailedException(@Nullable Throwable cause) {
        super("The SmAcK firmware was not able to decrypt data with the given key", cause);
    }
}
