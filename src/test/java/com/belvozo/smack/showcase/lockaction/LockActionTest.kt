/*
 * Drives the real app from LockScreens.start and checks where it goes for each kind of StandInLock
 * passed to StandInTags.bringTo. An unknown lock without a password opens setup. An unknown lock
 * with a password opens login. A stored lock whose password differs opens edit mode and shows
 * "Wrong key". A stored lock with the matching password is read, then unlocked and locked. The
 * work runs away from the main thread, so every check polls with waitFor. Recorders from textsOf
 * are attached before the action that changes a view, so each status text is captured in order
 * even if it is overwritten at once.
 */
package com.belvozo.smack.showcase.lockaction

import android.os.VibratorManager
import android.widget.ToggleButton
import com.belvozo.smack.showcase.MainActivity
import com.belvozo.smack.showcase.dev.R
import com.belvozo.smack.showcase.lockaction.LockScreens.destination
import com.belvozo.smack.showcase.lockaction.LockScreens.text
import com.belvozo.smack.showcase.lockaction.LockScreens.textsOf
import com.belvozo.smack.showcase.lockaction.LockScreens.view
import com.belvozo.smack.showcase.lockaction.LockScreens.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ShadowStandInNfcA
import standin.StandInLock
import standin.StandInTags

/** The lock action screen with the stand-in lock brought near. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInNfcA::class])
class LockActionTest {
    /**
     * Waits until the authentication screen is the current destination, then returns (isSetupMode,
     * isEditMode) from the back stack entry's arguments. For example, true to false means setup
     * and false to true means edit. The !! makes the test fail if the entry carries no arguments.
     */
    private fun authenticationArgs(activity: MainActivity): Pair<Boolean, Boolean> {
        waitFor("lock authentication opened") { activity.destination() == R.id.lock_authentication_navigation }
        val args = activity.mainNavController.currentBackStackEntry!!.arguments!!
        return args.getBoolean("isSetupMode") to args.getBoolean("isEditMode")
    }

    @Test
    fun aNewUnknownLockOpensSetup() {
        val activity = LockScreens.start()
        // StandInLock is built without a password here, and the app is expected to treat that as a
        // lock that still needs setup.
        StandInTags.bringTo(activity, StandInLock())
        assertEquals(true to false, authenticationArgs(activity))
    }

    @Test
    fun anUnknownLockInUseOpensLogin() {
        val activity = LockScreens.start()
        // A lock with a password that is not in the repository gives neither flag, which means the
        // plain login form.
        StandInTags.bringTo(activity, StandInLock(password = "secret12"))
        assertEquals(false to false, authenticationArgs(activity))
    }

    @Test
    fun aRefusedKeyShowsWrongKeyAndOpensAuthenticationForTheStoredLock() {
        val lock = StandInLock(password = "secret12")
        // The stored password "another1" differs from the lock's "secret12", so the key derived
        // from it is refused.
        LockScreens.store(lock.lockId, "Front door", "another1")
        val activity = LockScreens.start()
        // The recorder is attached before the lock is brought, so a "Wrong key" text that is shown
        // only briefly is still captured.
        val texts = activity.textsOf(R.id.lock_status_indicator_text)
        StandInTags.bringTo(activity, lock)
        assertEquals(false to true, authenticationArgs(activity))
        assertTrue(texts.toString(), "Wrong key" in texts)
    }

    @Test
    fun aKnownLockIsReadThenLockedAndUnlocked() {
        val lock = StandInLock(password = "secret12")
        LockScreens.store(lock.lockId, "Front door", "secret12")
        val activity = LockScreens.start()
        StandInTags.bringTo(activity, lock)
        waitFor("reading state") { activity.text(R.id.lock_action_lock_name) == "Lock name: Front door" }
        assertEquals("Lock ID: ${lock.lockId}", activity.text(R.id.lock_action_lock_id))
        assertEquals("Front door is ready. Choose an action.", activity.text(R.id.lock_status_indicator_hint))
        // The lock starts locked, so the loop below unlocks first and then locks.
        assertTrue(lock.locked)

        // Each pass gives the button to click, the locked state expected afterwards and the
        // in-progress text expected between charging and "Succeeded".
        for ((button, locked, performing) in listOf(
            Triple(R.id.unlock_button, false, "Unlocking…"), Triple(R.id.lock_button, true, "Locking…"))) {
            // Fresh recorders for each pass keep the texts of the previous pass out of this pass's
            // checks.
            val texts = activity.textsOf(R.id.lock_status_indicator_text)
            val hints = activity.textsOf(R.id.lock_status_indicator_hint)
            activity.view<ToggleButton>(button).performClick()
            waitFor("succeeded") { "Succeeded" in texts }
            assertTrue(hints.toString(), "Working with Front door. Keep your phone at the lock." in hints)
            assertEquals(locked, lock.locked)
            // Empty strings are the idle state between actions, so they are dropped before the
            // sequence is checked.
            val shown = texts.filter { it.isNotEmpty() }
            // The visible sequence must open with charging texts that reach "Charging 100%". After
            // them come exactly the action's text and then "Succeeded", for example "Unlocking…"
            // then "Succeeded".
            assertTrue(shown.toString(), shown.first().startsWith("Charging") && "Charging 100%" in shown)
            assertEquals(listOf(performing, "Succeeded"), shown.dropWhile { it.startsWith("Charging") }.take(2))
            // Progress states give a short vibration.
            val vibrator = activity.getSystemService(VibratorManager::class.java).defaultVibrator
            // The shadow vibrator reports the duration of the last vibration, which must be 200
            // ms.
            assertEquals(200L, shadowOf(vibrator).milliseconds)
            // Back to idle after a second: reading state, no button checked.
            waitFor("idle again") { texts.last() == "" && !activity.view<ToggleButton>(button).isChecked }
            // Info must be usable again once the screen is back in its reading state.
            assertTrue(activity.view<ToggleButton>(R.id.info_button).isEnabled)
        }
        // Statuses are read newest first, as LockHistoryTest also relies on. Index 0 is the final
        // lock (2) and index 1 the earlier unlock (1). The entries are written with user "dummy",
        // not the stored user name "Robo".
        assertEquals(listOf(2, 1), lock.history.map { it.status })
        assertEquals("dummy", lock.history[0].user)
    }

    @Test
    fun afterALostLockTheNextLockIsStillHandled() {
        val lock = StandInLock(password = "secret12")
        LockScreens.store(lock.lockId, "Front door", "secret12")
        val activity = LockScreens.start()
        StandInTags.bringTo(activity, lock)
        waitFor("reading state") { activity.text(R.id.lock_action_lock_name) == "Lock name: Front door" }
        // After the lock is taken away, 150 rounds of 20 ms looper time plus 10 ms of sleep give
        // the app time to handle the lost lock before the next one arrives.
        StandInTags.takeAway(lock)
        repeat(150) { LockScreens.idle(); Thread.sleep(10) }
        // The second lock has a different id and no password, so it reaching setup shows the
        // screen still reacts after the loss.
        StandInTags.bringTo(activity, StandInLock(lockId = 0x2222L))
        assertEquals(true to false, authenticationArgs(activity))
    }

    @Test
    fun infoReadsTheHistoryAndOpensTheHistoryScreen() {
        val lock = StandInLock(password = "secret12")
        lock.history.add(StandInLock.Entry(1_700_000_000L, "Alice", 2))
        LockScreens.store(lock.lockId, "Front door", "secret12")
        val activity = LockScreens.start()
        StandInTags.bringTo(activity, lock)
        waitFor("reading state") { activity.text(R.id.lock_action_lock_name) == "Lock name: Front door" }
        activity.view<ToggleButton>(R.id.info_button).performClick()
        waitFor("history screen") { activity.destination() == R.id.lockaction_history_navigation }
        val args = activity.mainNavController.currentBackStackEntry!!.arguments!!
        assertEquals("Front door", args.getString("lockName"))
        assertEquals(lock.lockId.toString(), args.getString("lockId"))
        // The single history entry added above must arrive as a one-element parcelable array in
        // the navigation arguments.
        assertEquals(1, args.getParcelableArray("lockHistory")!!.size)
    }
}
