/*
 * Stand-in for the maker's SDK class com.belvozo.smack.sdk.android.SmackLifecycleObserver (not
 * served): a small working replacement with the members the app calls. It turns NFC foreground
 * dispatch on while the activity is resumed and off when it pauses (through the SDK's
 * ForegroundDispatch), and takes the NfcA out of a tag intent. Members, as the app names them:
 * f the activity, g the NFC client, h(intent) the NfcA of a tag intent, i the context tag work runs
 * in, j whether discovered tags are handled.
 */
package com.belvozo.smack.sdk.android

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.NfcA
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.smack.Device
import kotlin.coroutines.CoroutineContext
import nfcapi.ForegroundDispatch

class SmackLifecycleObserver(
    @JvmField val f: ComponentActivity,
    private val nfcAdapterWrapper: ForegroundDispatch,
    @JvmField val g: Device,
    @JvmField val i: CoroutineContext,
) : DefaultLifecycleObserver {
    @JvmField
    var j: Boolean = true

    fun h(intent: Intent): NfcA? {
        @Suppress("DEPRECATION")
        val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
        return tag?.let { NfcA.get(it) }
    }

    override fun onResume(owner: LifecycleOwner) {
        val intent = Intent(f, f.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent = PendingIntent.getActivity(f, 0, intent, PendingIntent.FLAG_MUTABLE)
        nfcAdapterWrapper.enableDispatch(
            f,
            pendingIntent,
            arrayOf(IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)),
            arrayOf(arrayOf(NfcA::class.java.name)),
        )
    }

    override fun onPause(owner: LifecycleOwner) {
        nfcAdapterWrapper.disableDispatch(f)
    }
}
