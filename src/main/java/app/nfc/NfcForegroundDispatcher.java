/*
 * Turns NFC foreground dispatch on and off for an activity through the device's default NFC
 * adapter.
 */
package app.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;

import kotlin.Unit;

import nfcapi.ForegroundDispatch;

import kotlin.jvm.internal.Intrinsics;

public final class NfcForegroundDispatcher implements ForegroundDispatch {
  @Override
  public Unit enableDispatch(
      Activity activity,
      PendingIntent intent,
      IntentFilter[] filters,
      String[][] techLists
  ) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
    // getDefaultAdapter gives null on devices without NFC. In that case nothing is enabled and
    // null comes back instead of m_2.a, so the caller can tell the two outcomes apart.
    if (adapter != null) {
      adapter.enableForegroundDispatch(activity, intent, filters, techLists);
      return Unit.INSTANCE;
    }
    return null;
  }

  @Override
  public Unit disableDispatch(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
    // The same null rule applies when disabling.
    if (adapter != null) {
      adapter.disableForegroundDispatch(activity);
      return Unit.INSTANCE;
    }
    return null;
  }
}
