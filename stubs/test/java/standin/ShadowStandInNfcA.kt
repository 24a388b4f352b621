/*
 * Part of the stand-in lock (not served; built with the tests): a Robolectric shadow of
 * android.nfc.tech.NfcA whose link goes to the StandInLock behind the tag instead of the NFC service.
 * Use it with @Config(shadows = [ShadowStandInNfcA::class]). Taking the lock away (present = false)
 * loses the link like a real tag: isConnected turns false and transceive throws TagLostException.
 */
package standin

import android.nfc.TagLostException
import android.nfc.tech.NfcA
import java.io.IOException
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowBasicTagTechnology

@Implements(NfcA::class)
class ShadowStandInNfcA : ShadowBasicTagTechnology() {
    @RealObject
    private lateinit var realNfcA: NfcA

    @Volatile
    private var connected = false

    private fun lock(): StandInLock = StandInLock.at(realNfcA.tag) ?: throw IOException("No stand-in lock behind this tag.")

    @Implementation
    public override fun connect() {
        if (!lock().present) throw TagLostException("Tag was lost.")
        connected = true
    }

    @Implementation
    public override fun isConnected(): Boolean = connected && lock().present

    @Implementation
    fun transceive(data: ByteArray): ByteArray {
        val lock = lock()
        if (!connected || !lock.present) throw TagLostException("Tag was lost.")
        return lock.transceive(data)
    }

    @Implementation
    public override fun close() {
        connected = false
    }
}
