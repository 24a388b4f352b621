/*
 * Part of the stand-in lock (not served; built with the tests): brings a StandInLock to the running
 * activity the way a phone does, as a tag intent (ACTION_TECH_DISCOVERED with the tag in EXTRA_TAG)
 * delivered to the activity's onNewIntent; the app's own code takes it from there. Needs the shadow
 * ShadowStandInNfcA.
 */
package standin

import android.app.Activity
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

object StandInTags {
    /** Puts [lock] in the field and hands its tag to [activity]. */
    @JvmStatic
    fun bringTo(activity: Activity, lock: StandInLock) {
        lock.present = true
        val intent = Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, lock.tag())
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, activity, "performNewIntent",
            ClassParameter.from(Intent::class.java, intent))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Takes [lock] out of the field: its link is lost. */
    @JvmStatic
    fun takeAway(lock: StandInLock) {
        lock.present = false
    }
}
