/*
 * Drives the motor control screen of MainActivity under Robolectric, with ShadowStandInNfcA
 * routing NfcA calls to a StandInLock so that reads and writes reach its motor map.
 * openMotorControl must run first, because it sets activity, which every view helper reads. A test
 * then fills the form, presses Read or Update, hands the lock over with StandInTags.bringTo and
 * polls until the snackbar reports the outcome. initialSettings lets the failing cases show that
 * the lock was left untouched.
 */
package com.belvozo.smack.showcase.motorcontrol

import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import com.belvozo.smack.showcase.MainActivity
import com.belvozo.smack.showcase.dev.R
import com.belvozo.smack.showcase.lockaction.LockScreens
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ShadowStandInNfcA
import standin.StandInLock
import standin.StandInTags

/** The motor control screen reads and writes the stand-in lock's motor settings. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInNfcA::class])
class MotorControlTest {
    private val lock = StandInLock(password = "secret12")
    private lateinit var activity: MainActivity
    /**
     * Copies each value into a List, because ByteArray equality is by identity while lists compare
     * contents, so two snapshots are equal when their bytes match.
     */
    private fun settings() = lock.motor.mapValues { it.value.toList() }
    /**
     * Taken at construction, after lock is set, so it holds the lock's default motor values.
     */
    private val initialSettings = settings()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        // Runs queued main-thread work and then checks, up to 1500 times with 10 ms sleeps (about
        // 15 s). The error then names the snackbar text, to show what the app reported instead.
        repeat(1500) { idle(); if (condition()) return; Thread.sleep(10) }
        throw AssertionError("condition not met; snackbar: ${snackbar()}")
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun error(id: Int) = view<TextInputLayout>(id).error?.toString()
    /**
     * Null while no snackbar is on screen, so a comparison with a message simply stays false.
     */
    private fun snackbar() = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** Opens the motor control screen; [password] (if any) stores the stand-in lock under that password. */
    private fun openMotorControl(password: String? = null) {
        // Without a password nothing is stored for this lock id, which is the unknown-lock case.
        if (password != null) LockScreens.store(lock.lockId, "Front door", password)
        activity = LockScreens.start()
        activity.binding.mainBottomNavigation.findViewById<View>(R.id.motor_control).performClick()
        // Waiting for the three movement methods means the form is ready before a test touches it.
        waitFor { view<MaterialAutoCompleteTextView>(R.id.movement_method_view).adapter?.count == 3 }
    }

    private fun choose(id: Int, position: Int) {
        val dropdown = view<MaterialAutoCompleteTextView>(id)
        // setText with false skips the filter popup, and setText alone fires no item click, so the
        // listener is called by hand as a tap would.
        dropdown.setText(dropdown.adapter.getItem(position).toString(), false)
        dropdown.onItemClickListener?.onItemClick(null, dropdown, position, position.toLong())
        idle()
    }

    private fun fillRamp(start: String, stop: String) {
        // Clamping position 1 is written as 3300 mV, the run time 1500 lands at 0x0057, and
        // movement method 1 is the ramp, stored as 2.
        choose(R.id.clamping_voltage_view, 1)
        view<TextInputEditText>(R.id.max_run_time_text).setText("1500")
        choose(R.id.movement_method_view, 1)
        view<TextInputEditText>(R.id.v_start_text).setText(start)
        view<TextInputEditText>(R.id.v_stop_text).setText(stop)
    }

    private fun update() {
        view<ToggleButton>(R.id.update_button).performClick()
        idle()
    }

    /** Material's snackbar manager outlives a test: this test's snackbar times out, or it would hold the next one back. */
    @After
    fun letTheSnackbarTimeOut() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

    @Test
    fun choosingAMovementMethodShowsItsFields() {
        openMotorControl()
        choose(R.id.movement_method_view, 1)
        assertEquals("Voltage ramp", text(R.id.movement_method_view))
        assertTrue(view<View>(R.id.v_start_layout).isShown && view<View>(R.id.v_stop_layout).isShown)
        assertFalse(view<View>(R.id.t_on_layout).isShown || view<View>(R.id.t_off_layout).isShown)
        choose(R.id.movement_method_view, 2)
        assertFalse(view<View>(R.id.v_start_layout).isShown || view<View>(R.id.v_stop_layout).isShown)
        assertTrue(view<View>(R.id.t_on_layout).isShown && view<View>(R.id.t_off_layout).isShown)
    }

    @Test
    fun invalidValuesShowTheirErrorsAndSendNothing() {
        openMotorControl("secret12")
        // Stop 2500 above start 2000 breaks the ramp rule, so the stop field is flagged and Update
        // does not stay checked.
        fillRamp("2000", "2500")
        update()
        assertEquals("Invalid value", error(R.id.v_stop_layout))
        assertFalse(view<ToggleButton>(R.id.update_button).isChecked)
        // Bringing the lock afterwards shows that nothing was queued.
        StandInTags.bringTo(activity, lock)
        idle()
        assertEquals(initialSettings, settings())
    }

    @Test
    fun updateWritesTheSettingsToTheLock() {
        openMotorControl("secret12")
        fillRamp("3000", "2500")
        update()
        // No lock yet: the write waits for one.
        assertTrue(view<ToggleButton>(R.id.update_button).isChecked)
        StandInTags.bringTo(activity, lock)
        waitFor { snackbar() == "Succeeded" }
        // Method byte 2 goes to 0x0050, then big-endian shorts go to 0x0051 (clamping), 0x0057
        // (run time), 0x0052 (start) and 0x0053 (stop).
        assertArrayEquals(byteArrayOf(2), lock.motor[0x0050])
        assertArrayEquals(StandInLock.short(3300), lock.motor[0x0051])
        assertArrayEquals(StandInLock.short(1500), lock.motor[0x0057])
        assertArrayEquals(StandInLock.short(3000), lock.motor[0x0052])
        assertArrayEquals(StandInLock.short(2500), lock.motor[0x0053])
        assertFalse(view<ToggleButton>(R.id.update_button).isChecked)
    }

    @Test
    fun readFillsTheFormWithTheLocksSettings() {
        // Method 3 must show as Pulses, clamping 3600 mV as "3.6 V", and run time and on/off times
        // as 900, 40 and 60, not the defaults.
        lock.motor[0x0050] = byteArrayOf(3)
        lock.motor[0x0051] = StandInLock.short(3600)
        lock.motor[0x0057] = StandInLock.short(900)
        lock.motor[0x0054] = StandInLock.short(40)
        lock.motor[0x0055] = StandInLock.short(60)
        openMotorControl("secret12")
        view<ToggleButton>(R.id.read_button).performClick()
        idle()
        StandInTags.bringTo(activity, lock)
        waitFor { snackbar() == "Succeeded" }
        idle()
        assertEquals("3.6 V", text(R.id.clamping_voltage_view))
        assertEquals("900", text(R.id.max_run_time_text))
        assertEquals("Pulses", text(R.id.movement_method_view))
        assertEquals("40", text(R.id.t_on_text))
        assertEquals("60", text(R.id.t_off_text))
        assertFalse(view<View>(R.id.v_start_layout).isShown)
    }

    @Test
    fun anUnknownLockShowsTheUnknownLockStatus() {
        // No password is stored, so the app reports "Unknown lock" and the motor map stays
        // unchanged.
        openMotorControl()
        fillRamp("3000", "2500")
        update()
        StandInTags.bringTo(activity, lock)
        waitFor { snackbar() == "Unknown lock" }
        assertEquals(initialSettings, settings())
    }

    @Test
    fun aWrongKeyShowsWrongKey() {
        // The app holds the lock under another1, while the lock's key came from secret12, so the
        // write is refused.
        openMotorControl("another1")
        fillRamp("3000", "2500")
        update()
        StandInTags.bringTo(activity, lock)
        waitFor { snackbar() == "Wrong key" }
        assertEquals(initialSettings, settings())
    }
}
