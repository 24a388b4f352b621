package nfcapi

import android.app.Activity
import android.app.PendingIntent
import android.content.IntentFilter

/**
 * NFC foreground dispatch of an activity. Both calls give null when the device has no NFC.
 */
interface ForegroundDispatch {
    fun enableDispatch(
        activity: Activity,
        intent: PendingIntent,
        filters: Array<IntentFilter>?,
        techLists: Array<Array<String>>?,
    ): Unit?

    fun disableDispatch(activity: Activity): Unit?
}
