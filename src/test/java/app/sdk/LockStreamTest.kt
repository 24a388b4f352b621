/*
 * Checks the lock stream that MainActivity's SDK exposes through lockApi.getLock(). A lock brought
 * with StandInTags appears as a LockHandle, its traffic lands in the client's NFC logger, and
 * taking it away emits null. Each test collects the stream on an IO coroutine into a synchronized
 * list while the test thread polls that list with await, then cancels the collecting job. The last
 * test checks that NFC foreground dispatch follows the activity's resume and pause.
 */
package app.sdk

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import app.lock3.LockHandle
import com.belvozo.smack.showcase.MainActivity
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log.DeviceLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNfcAdapter
import standin.ShadowStandInNfcA
import standin.StandInLock
import standin.StandInTags

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInNfcA::class])
class LockStreamTest {

    /** Polls until [condition] holds, letting the main looper run; fails after [seconds]. */
    private fun await(seconds: Int = 10, condition: () -> Boolean) {
        // The deadline is wall-clock time, 10 seconds by default. The condition is checked before
        // the deadline, so a condition that already holds never fails.
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Robolectric's main looper runs posted work only when idled, so tag dispatch and
            // other main-thread work would otherwise never run. The sleep gives the IO collector
            // time to add its items.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun lockBroughtToMainActivityIsReadLoggedAndLost() {
        // Created only: no screen collects yet, so the SDK stream below is the only reader.
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val sdk = activity.smackSdk
        // Synchronized because the collector adds from an IO thread while the test thread reads. A
        // null entry marks a lock that has gone.
        val handles = Collections.synchronizedList(mutableListOf<LockHandle?>())
        val job = CoroutineScope(Dispatchers.IO).launch { sdk.lockApi.getLock().collect { handles.add(it) } }
        val lock = StandInLock(lockId = 0x4711L)

        StandInTags.bringTo(activity, lock)

        await { handles.any { it != null } }
        // The list can hold null entries, so the first non-null entry is taken rather than the
        // first entry.
        val handle = handles.first { it != null }!!
        assertEquals(0x4711L, handle.lockId)
        assertTrue(handle.isNew)

        // The cast exposes logItems. The first message checked ends with 47 01, the bytes that
        // RequestReplyEncodingTest expects from StartRequest(1).
        val logger = sdk.smackClient.nfcLogger as DeviceLogger
        assertTrue(logger.logItems.any { it.message.endsWith(">> 47 01") })
        assertTrue(logger.logItems.any { it.message.contains("Connected to NfcA tag") })

        StandInTags.takeAway(lock)
        // last() reads the newest entry, so this waits until the latest emission is null after the
        // lock has been taken away.
        await { handles.last() == null }
        job.cancel()
    }

    @Test
    fun aLockBroughtWhileAnotherIsConnectedIsRead() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val handles = Collections.synchronizedList(mutableListOf<LockHandle?>())
        val job = CoroutineScope(Dispatchers.IO).launch { activity.smackSdk.lockApi.getLock().collect { handles.add(it) } }
        StandInTags.bringTo(activity, StandInLock(lockId = 0x4711L))
        await { handles.any { it?.lockId == 0x4711L } }

        // Nothing is taken away in between, so the second lock arrives while the first is still
        // there.
        StandInTags.bringTo(activity, StandInLock(lockId = 0x4712L))

        await { handles.any { it?.lockId == 0x4712L } }
        job.cancel()
    }

    @Test
    fun knownLockIsNotNew() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val handles = Collections.synchronizedList(mutableListOf<LockHandle?>())
        val job = CoroutineScope(Dispatchers.IO).launch { activity.smackSdk.lockApi.getLock().collect { handles.add(it) } }

        // This lock differs from the first test's only in its lockId and a password, and here
        // isNew is expected to be false.
        StandInTags.bringTo(activity, StandInLock(lockId = 0x0815L, password = "secret"))

        await { handles.any { it != null } }
        assertEquals(0x0815L, handles.first { it != null }!!.lockId)
        assertTrue(!handles.first { it != null }!!.isNew)
        job.cancel()
    }

    @Test
    fun foregroundDispatchFollowsTheActivity() {
        // Both the hardware flag and the package feature are set so that
        // NfcAdapter.getDefaultAdapter returns an adapter. setup() then takes the activity through
        // resume, unlike create() in the other tests.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(controller.get()))
        assertSame(controller.get(), adapter.enabledActivity)
        // Foreground dispatch is expected to filter on NfcA as the first entry of the first tech
        // list.
        assertEquals("android.nfc.tech.NfcA", adapter.techLists[0][0])
        controller.pause()
        assertSame(controller.get(), adapter.disabledActivity)
    }
}
