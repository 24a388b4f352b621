/*
 * Reads sensor values from a StandInLock on the measurement screen, reached from the command test
 * screen, and checks how they are formatted. Each test arms the read toggle, brings the lock and
 * waits until the toggle is unchecked. The second test first uses the lock on the command test
 * screen and takes it away, then expects the measurement screen to read it again.
 */
package com.belvozo.smack.showcase.commandtest.measurement

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import com.belvozo.smack.showcase.dev.R
import com.belvozo.smack.showcase.lockaction.LockScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ShadowStandInNfcA
import standin.StandInLock
import standin.StandInTags

/** The measurement screen reads the stand-in lock's uid and sensor values. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInNfcA::class])
class MeasurementScreenTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun readShowsUidAndSensorValuesWithTheirUnits() {
        // The measurement screen is reached by two clicks: the command_test item, then the
        // measurement button.
        val activity = LockScreens.start()
        activity.findViewById<View>(R.id.command_test).performClick()
        idle()
        activity.findViewById<View>(R.id.command_measurement_button).performClick()
        idle()

        // Temperature and humidity are set in hundredths, so 2150 shows as 21.50 °C and 4550 as
        // 45.50 %. count is shown as a plain integer.
        val lock = StandInLock().apply { temperature = 2150; pressure = 101325; humidity = 4550; count = 7 }
        val read = activity.findViewById<ToggleButton>(R.id.measurement_read_button)
        read.performClick()
        StandInTags.bringTo(activity, lock)
        LockScreens.waitFor("the values") { !read.isChecked }
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // The uid is shown as an unsigned decimal, so a uid with its top bit set does not appear
        // negative.
        assertEquals(lock.uid.toULong().toString(), text(R.id.measurement_uid))
        assertEquals("21.50 °C", text(R.id.measurement_temperature))
        assertEquals("1013.20 hPa", text(R.id.measurement_pressure))
        assertEquals("45.50 %", text(R.id.measurement_humidity))
        assertEquals("7", text(R.id.measurement_other))
    }

    @Test
    fun readsALockAfterTheCommandTestScreenUsedOneThatWentAway() {
        val activity = LockScreens.start()
        activity.findViewById<View>(R.id.command_test).performClick()
        idle()
        activity.findViewById<AutoCompleteTextView>(R.id.command_function_spinner).onItemClickListener.onItemClick(null, null, 1, 1)
        activity.findViewById<EditText>(R.id.command_request).setText("0a 0b 0c")
        val send = activity.findViewById<ToggleButton>(R.id.command_send_button)
        send.performClick()
        val lock = StandInLock().apply { count = 3 }
        StandInTags.bringTo(activity, lock)
        LockScreens.waitFor("the answer") { !send.isChecked }
        // The lock is taken away before the screen is switched, so the next read needs it brought
        // again.
        StandInTags.takeAway(lock)
        activity.findViewById<View>(R.id.command_measurement_button).performClick()
        idle()

        val read = activity.findViewById<ToggleButton>(R.id.measurement_read_button)
        read.performClick()
        StandInTags.bringTo(activity, lock)
        LockScreens.waitFor("the values") { !read.isChecked }
        // 3 is this lock's count, so the read reached the same lock after the command test screen
        // had used it.
        assertEquals("3", activity.findViewById<TextView>(R.id.measurement_other).text.toString())
    }
}
