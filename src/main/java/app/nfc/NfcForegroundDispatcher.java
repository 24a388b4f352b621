/*
 * Turns NFC foreground dispatch on and off for an activity through the device's default NFC
 * adapter.
 */
package app.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;

import k6.m_2;

import nfcapi.ForegroundDispatch;

import o2.d_2;

public final class NfcForegroundDispatcher implements ForegroundDispatch {
  @Override
  public m_2 enableDispatch(
      Activity activity,
      PendingIntent intent,
      IntentFilter[] filters,
      String[][] techLists
  ) {
    d_2.f(activity, "activity");
    NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
    // getDefaultAdapter gives null on devices without NFC. In that case nothing is enabled and
    // null comes back instead of m_2.a, so the caller can tell the two outcomes apart.
    if (adapter != null) {
      adapter.enableForegroundDispatch(activity, intent, filters, techLists);
      return m_2.a;
    }
    return null;
  }

  @Override
  public m_2 disableDispatch(Activity activity) {
    d_2.f(activity, "activity");
    NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
    // The same null rule applies when disabling.
    if (adapter != null) {
      adapter.disableForegroundDispatch(activity);
      return m_2.a;
    }
    return null;
  }
}
