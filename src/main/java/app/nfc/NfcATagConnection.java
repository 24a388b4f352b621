/*
 * Wraps an NfcA tag so that every command and reply is logged as hex while the bytes pass through
 * unchanged. connect logs a session header and whether the link came up. transceive logs the
 * outgoing bytes and then either the reply, or the failure before it is rethrown.
 */
package app.nfc;

import android.nfc.tech.NfcA;

import app.bytes.HexKt;

import app.logging.SmackLogger;

import kotlin.jvm.internal.Intrinsics;

public final class NfcATagConnection implements NfcTag {
  public final NfcA nfcA;
  public final SmackLogger logger;

  public NfcATagConnection(NfcA nfcA, SmackLogger nfcLogger) {
    Intrinsics.checkNotNullParameter(nfcA, "nfcA");
    Intrinsics.checkNotNullParameter(nfcLogger, "nfcLogger");
    this.nfcA = nfcA;
    this.logger = nfcLogger;
  }

  @Override
  public boolean isConnected() {
    return nfcA.isConnected();
  }

  @Override
  public byte[] transceive(byte[] bytes) {
    try {
      Intrinsics.checkNotNullParameter(bytes, "command");
      // Outgoing frames are prefixed with ">> " and replies with "<< ", so the log reads as a
      // transcript.
      logger.debug(">> " + HexKt.toHexStringWithSeparator(bytes, " "));

      try {
        byte[] response = nfcA.transceive(bytes);
        Intrinsics.checkNotNullExpressionValue(response, "response");
        logger.debug("<< " + HexKt.toHexStringWithSeparator(response, " "));
        return response;
      } catch (Exception e) {
        // The failing command is logged in full with toHexString, and the same exception is
        // rethrown so callers still see it.
        logger.logError("Error sending bytes: " + HexKt.toHexString(bytes), e);
        throw e;
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void connect() {
    try {
      logger.logSession("----------------");
      logger.logSession("Starting Session");
      logger.logConnection("Connecting to NfcA tag " + nfcA.getTag());
      nfcA.connect();
      // The outcome is read back from isConnected after connect returns and is logged either way.
      if (isConnected()) {
        logger.logConnection("Connected to NfcA tag " + nfcA.getTag());
      } else {
        logger.logConnection("Error connecting to NfcA tag " + nfcA.getTag());
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
