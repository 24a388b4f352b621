/*
 * Tests the lock authentication form for setup, login and edit. openFor brings a lock and waits
 * until the form shows that lock's id. fill then sets only the fields given, and save clicks the
 * enabled save button. The results are checked in three places: the screen (title, field errors,
 * destination), the repository through LockScreens.stored, and the StandInLock itself (key and
 * userCount).
 */
package com.belvozo.smack.showcase.lockaction.authentication

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ToggleButton
import app.lock.LockKeyCipher
import com.belvozo.smack.showcase.MainActivity
import com.belvozo.smack.showcase.dev.R
import com.belvozo.smack.showcase.lockaction.LockScreens
import com.belvozo.smack.showcase.lockaction.LockScreens.destination
import com.belvozo.smack.showcase.lockaction.LockScreens.screen
import com.belvozo.smack.showcase.lockaction.LockScreens.text
import com.belvozo.smack.showcase.lockaction.LockScreens.view
import com.belvozo.smack.showcase.lockaction.LockScreens.waitFor
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ShadowStandInNfcA
import standin.StandInLock
import standin.StandInTags

/** Set up, log in to and edit a lock on the lock authentication screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInNfcA::class])
class LockAuthenticationTest {
    /**
     * Set by openFor, or directly in the edit test, before any helper uses it.
     */
    private lateinit var activity: MainActivity

    /** Brings [lock] to the lock action screen, which opens the authentication form for it. */
    private fun openFor(lock: StandInLock) {
        activity = LockScreens.start()
        StandInTags.bringTo(activity, lock)
        // All three conditions are needed. Without the view check, text would throw through
        // requireView. Without the id check, the form might not yet be bound to this lock.
        waitFor("authentication form") {
            activity.destination() == R.id.lock_authentication_navigation && activity.screen().view != null &&
                activity.text(R.id.lock_id_text) == lock.lockId.toString()
        }
    }

    /**
     * A null argument leaves its field untouched. For example, fill(null, "secret12") replaces
     * only the password and keeps the name typed earlier.
     */
    private fun fill(name: String?, password: String?, confirm: String? = null, supervisor: String? = null) {
        name?.let { activity.view<EditText>(R.id.lock_name_input_text).setText(it) }
        password?.let { activity.view<EditText>(R.id.password_input_text).setText(it) }
        confirm?.let { activity.view<EditText>(R.id.confirm_password_input_text).setText(it) }
        supervisor?.let { activity.view<EditText>(R.id.supervisor_key_input_text).setText(it) }
    }

    /**
     * Asserting that the button is enabled first makes a disabled button fail here, not as an
     * ignored click. Only one idle follows, so callers wait for any asynchronous result
     * themselves.
     */
    private fun save() {
        val button = activity.view<Button>(R.id.save_button)
        assertTrue("save enabled", button.isEnabled)
        button.performClick()
        LockScreens.idle()
    }

    /**
     * Returns null while the layout shows no error.
     */
    private fun error(id: Int) = activity.view<TextInputLayout>(id).error?.toString()

    private fun closedBackToLockAction() = waitFor("back on lock action") { activity.destination() == R.id.lock_action }

    @Test
    fun settingUpANewLockSetsItsKeyAndStoresItAsOwned() {
        // A lock without a password opens in setup mode, where the supervisor key field is shown.
        val lock = StandInLock()
        openFor(lock)
        assertEquals("Set up lock", activity.supportActionBar!!.title.toString())
        assertTrue(activity.view<View>(R.id.supervisor_key_input_layout).isShown)
        fill("Front door", "secret12", "secret12", "supervisor")
        save()
        closedBackToLockAction()
        val stored = LockScreens.stored(lock.lockId)!!
        assertEquals("Front door", stored.name)
        assertEquals("secret12", stored.password)
        assertTrue(stored.isOwner)
        // Setup writes the key derived from id and password into the lock, and the stored entity
        // holds the same bytes.
        assertArrayEquals(LockKeyCipher.encrypt(lock.lockId, "secret12"), lock.key)
        assertArrayEquals(lock.key, stored.lockKeyBytes)
        // Setup leaves exactly one user on the lock.
        assertEquals(1, lock.userCount)
        // The stored lock now opens on the lock action screen, and the lock list shows it as owned (shareable).
        waitFor("reading state") { activity.text(R.id.lock_action_lock_name) == "Lock name: Front door" }
        activity.binding.mainBottomNavigation.findViewById<View>(R.id.lock_list).performClick()
        // The share button only exists once the list row has been loaded, so the wait includes it.
        waitFor("lock list") { activity.destination() == R.id.lock_list && activity.screen().view?.findViewById<View>(R.id.share_button) != null }
        assertEquals("Front door", activity.text(R.id.lock_name_view))
        // Setup stores the lock as owned, and owned rows show the share button.
        assertTrue(activity.view<View>(R.id.share_button).isShown)
    }

    @Test
    fun loggingInToAKnownLockStoresIt() {
        val lock = StandInLock(password = "secret12")
        openFor(lock)
        assertEquals("Access lock", activity.supportActionBar!!.title.toString())
        // Login mode hides the supervisor key field.
        assertFalse(activity.view<View>(R.id.supervisor_key_input_layout).isShown)
        fill("Back door", "secret12")
        save()
        closedBackToLockAction()
        val stored = LockScreens.stored(lock.lockId)!!
        assertEquals("Back door", stored.name)
        // A lock stored through login is not owned.
        assertFalse(stored.isOwner)
        assertArrayEquals(lock.key, stored.lockKeyBytes)
    }

    @Test
    fun aLockTakenAwayAsTheLoginFormClosesIsReadWhenBroughtAgain() {
        val lock = StandInLock(password = "secret12")
        openFor(lock)
        // The listener removes the lock exactly when navigation returns to lock_action, that is,
        // while the login form is closing.
        activity.mainNavController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.lock_action) StandInTags.takeAway(lock)
        }
        fill("Back door", "secret12")
        save()
        closedBackToLockAction()
        // About 50 rounds give the app time to handle the loss before the lock comes back.
        repeat(50) { LockScreens.idle(); Thread.sleep(10) }
        StandInTags.bringTo(activity, lock)
        waitFor("reading state") { activity.text(R.id.lock_action_lock_name) == "Lock name: Back door" }
        activity.view<ToggleButton>(R.id.unlock_button).performClick()
        // Unlocking works, so the key stored by the login is accepted by the lock.
        waitFor("unlocked") { !lock.locked }
    }

    @Test
    fun theToolbarSwitchesBetweenLoginAndSetup() {
        openFor(StandInLock(password = "secret12"))
        // The toolbar items switch the same form between setup and login without new navigation.
        shadowOf(activity).clickMenuItem(R.id.lock_authentication_toolbar_setup)
        LockScreens.idle()
        assertTrue(activity.view<View>(R.id.supervisor_key_input_layout).isShown)
        assertEquals("Set up lock", activity.supportActionBar!!.title.toString())
        shadowOf(activity).clickMenuItem(R.id.lock_authentication_toolbar_login)
        LockScreens.idle()
        assertFalse(activity.view<View>(R.id.supervisor_key_input_layout).isShown)
        assertEquals("Access lock", activity.supportActionBar!!.title.toString())
    }

    @Test
    fun aWrongPasswordIsRefusedAndNothingIsStored() {
        val lock = StandInLock(password = "secret12")
        openFor(lock)
        fill("Back door", "wrongpass")
        save()
        // The password error appears only after the lock refuses the password. The form stays open
        // and nothing is stored.
        waitFor("password error") { error(R.id.password_input_layout) == "The password is not valid." }
        assertEquals(R.id.lock_authentication_navigation, activity.destination())
        assertNull(LockScreens.stored(lock.lockId))
        // The right password then logs in.
        fill(null, "secret12")
        save()
        closedBackToLockAction()
        assertEquals("Back door", LockScreens.stored(lock.lockId)!!.name)
    }

    @Test
    fun aWrongSupervisorKeyIsRefusedAndNothingIsStored() {
        val lock = StandInLock()
        openFor(lock)
        fill("Front door", "secret12", "secret12", "not-the-key")
        save()
        waitFor("supervisor key error") { error(R.id.supervisor_key_input_layout) == "The supervisor key is not valid." }
        assertNull(LockScreens.stored(lock.lockId))
        // A refused supervisor key leaves the lock without a key and without users.
        assertNull(lock.key)
        assertEquals(0, lock.userCount)
    }

    @Test
    fun invalidInputShowsFieldErrorsAndSendsNothing() {
        val lock = StandInLock()
        openFor(lock)
        // An empty name and the password "short" are rejected on the form itself, since both
        // errors are present right after save's single idle.
        fill("", "short", "short", "supervisor")
        save()
        assertEquals("Enter a name.", error(R.id.lock_name_input_layout))
        assertEquals("The password is not valid.", error(R.id.password_input_layout))
        // The name is now valid and its error is cleared, but the confirmation differs by one
        // character.
        fill("Front door", "secret12", "secret13", "supervisor")
        save()
        assertNull(error(R.id.lock_name_input_layout))
        assertEquals("The passwords do not match.", error(R.id.confirm_password_input_layout))
        // Twenty more idles give any wrongly started work a chance to show. Even so, the form
        // stays open, nothing is stored and the lock has no key.
        repeat(20) { LockScreens.idle() }
        assertEquals(R.id.lock_authentication_navigation, activity.destination())
        assertNull(LockScreens.stored(lock.lockId))
        assertNull(lock.key)
    }

    @Test
    fun editModeChangesTheStoredNameAndPassword() {
        val lock = StandInLock(password = "secret12")
        // The stored password "another1" differs from the lock's, so the later password change has
        // to be confirmed by the lock itself.
        LockScreens.store(lock.lockId, "Front door", "another1")
        activity = LockScreens.start()
        // Opens edit mode directly with setup off and edit on, without bringing the lock.
        activity.openLockAuthentication(lock.lockId, false, true)
        waitFor("edit form") { activity.screen().view != null && activity.text(R.id.lock_name_input_text) == "Front door" }
        assertEquals("Edit lock", activity.supportActionBar!!.title.toString())
        // The name alone is saved at once.
        fill("Garden gate", null)
        save()
        closedBackToLockAction()
        assertEquals("Garden gate", LockScreens.stored(lock.lockId)!!.name)

        // A new password is checked with the lock (a login) and then stored.
        activity.openLockAuthentication(lock.lockId, false, true)
        waitFor("edit form") { activity.screen().view != null && activity.text(R.id.lock_name_input_text) == "Garden gate" }
        // With a new password the form does not close on save. It closes only after the lock is
        // brought and accepts the password.
        fill(null, "secret12")
        save()
        StandInTags.bringTo(activity, lock)
        closedBackToLockAction()
        val stored = LockScreens.stored(lock.lockId)!!
        assertEquals("secret12", stored.password)
        assertArrayEquals(lock.key, stored.lockKeyBytes)
    }
}
