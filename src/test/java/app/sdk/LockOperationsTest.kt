/*
 * Robolectric tests that run MainActivity with the ShadowStandInNfcA shadow, so the SDK's NFC
 * exchanges reach a StandInLock object. Each test brings a lock to the activity and waits for the
 * SDK to report its LockHandle. It then drives lockApi, mailboxService or measureSource, and
 * checks both the returned values and the state the StandInLock records.
 */
package app.sdk

import android.os.Looper
import app.lock.LockKey
import app.lock.LockKeyCipher
import app.lock.history.EventType
import app.lock3.LockHandle
import app.motor.ControlMode
import app.motor.MotorConfig
import app.motor.VoltageLevel
import com.belvozo.smack.showcase.MainActivity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import response.DecryptionFailedException
import standin.ShadowStandInNfcA
import standin.StandInLock
import standin.StandInTags

/** The SDK's lock operations against the stand-in lock brought to MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInNfcA::class])
class LockOperationsTest {

    /**
     * Each suspend call runs to completion on the test thread. A call that hangs fails after 20
     * seconds with a timeout instead of stalling the whole run.
     */
    private fun <T> blocking(block: suspend () -> T): T = runBlocking { withTimeout(20_000) { block() } }

    private fun bring(lock: StandInLock): Pair<SmackSdk, LockHandle> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        StandInTags.bringTo(activity, lock)
        // Idling the main looper runs the work posted by bringTo before the SDK is read. getLock
        // is then awaited until it emits its first non-null handle.
        shadowOf(Looper.getMainLooper()).idle()
        val sdk = activity.smackSdk
        return sdk to blocking { sdk.lockApi.getLock().filterNotNull().first() }
    }

    @Test
    fun setUpLockUnlockAndReadHistory() {
        val lock = StandInLock(lockId = 0x0A0BL)
        val (sdk, handle) = bring(lock)
        val api = sdk.lockApi

        // Setting up with password "secret" returns the same bytes as LockKeyCipher.encrypt for
        // this lock id and registers one user. Those bytes are then used as the LockKey for every
        // later call.
        val keyBytes = blocking { api.requestSignedChallenge(handle, "dummy", 1_000L, "secret", "supervisor") }
        assertArrayEquals(LockKeyCipher.encrypt(0x0A0BL, "secret"), keyBytes)
        assertEquals(1, lock.userCount)
        val key = LockKey(keyBytes)

        // After the user "alice" is stored at time 2000, writeWord leaves the lock locked and
        // readWord unlocks it, as the lock's flag shows.
        blocking { api.storeCertificate(handle, "alice", 2_000L, key) }
        blocking { api.writeWord(handle, key) }
        assertTrue(lock.locked)
        blocking { api.readWord(handle, key) }
        assertFalse(lock.locked)

        val history = blocking { api.listEntries(handle, key) }
        // The history comes back in reverse order of the operations: the unlock, the lock, then
        // the key change from setup.
        assertEquals(listOf(EventType.UNLOCK, EventType.LOCK, EventType.CHANGE_KEY), history.map { it.type })
        assertEquals(2_000L, history[0].date)
        // The user field may carry padding after the name, so only its start is compared.
        assertTrue(history[0].user.startsWith("alice"))

        assertEquals(25, blocking { api.processResponse(handle, key) }.percent)
    }

    @Test
    fun wrongKeyIsADecryptionFailure() {
        val (sdk, handle) = bring(StandInLock(lockId = 0x0C0DL, password = "secret"))
        try {
            // A wrong password must throw DecryptionFailedException. The next call, with the right
            // password, checks that the failure left the lock usable.
            blocking { sdk.lockApi.requestChallenge(handle, "dummy", 1L, "wrong") }
            fail("wrong password accepted")
        } catch (e: DecryptionFailedException) {
        }
        assertArrayEquals(LockKeyCipher.encrypt(0x0C0DL, "secret"), blocking { sdk.lockApi.requestChallenge(handle, "dummy", 1L, "secret") })
    }

    @Test
    fun motorConfigIsWrittenAndReadBack() {
        val lock = StandInLock(lockId = 0x0E0FL, password = "secret")
        val (sdk, handle) = bring(lock)
        val key = LockKeyCipher.encrypt(0x0E0FL, "secret")
        // Timer-controlled mode with on and off times of 40 and 60 is sent, then read back from
        // the lock.
        val config = MotorConfig(VoltageLevel.HIGH, 1234, ControlMode.STEPWISE_TIMER_CONTROLLED,
            timerControlledOnTime = 40u, timerControlledOffTime = 60u)

        blocking { sdk.lockApi.sendSmackMessage(handle, config, key) }
        val read = blocking { sdk.lockApi.readConfig(handle, key) }

        assertEquals(ControlMode.STEPWISE_TIMER_CONTROLLED, read.mode)
        assertEquals(VoltageLevel.HIGH, read.clampingVoltage)
        // The config reads numbers back as Short, so the expected values are converted with
        // toShort.
        assertEquals(1234.toShort(), read.totalRuntime)
        assertEquals(40.toShort(), read.timerControlledOnTime)
        assertEquals(60.toShort(), read.timerControlledOffTime)
    }

    @Test
    fun measurementsAndAppFunction() {
        val (sdk, handle) = bring(StandInLock(lockId = 0x1011L))
        val mailbox = handle.mailbox
        // The expected values are the ones this StandInLock answers for the reset and the three
        // measurements.
        assertEquals(0x0102_0304_0506_0708uL, blocking { sdk.mailboxService.resetMailbox(mailbox) })
        assertEquals(21.5f, blocking { sdk.measureSource.readFirst(mailbox) })
        assertEquals(45.5f, blocking { sdk.measureSource.readThird(mailbox) })
        assertEquals(7, blocking { sdk.measureSource.readCount(mailbox) })

        // The app function's answer is checked as 16 byte arrays, the first holding the request
        // text upper-cased.
        val answer = blocking { sdk.mailboxService.readBlocks(mailbox, 2, "abcd".toByteArray()) }
        assertEquals(16, answer.size)
        assertEquals("ABCD", String(answer[0]))
    }
}
