/*
 * Drives the command test screen of MainActivity. A test chooses a function, types a request, arms
 * the send toggle and brings a StandInLock, then reads the hex and ASCII answers and the snackbar.
 * The toggle stays checked while a send waits for a lock and is unchecked once the send ends, so
 * the tests wait on that state. Further tests cover switching the request between hex and ASCII
 * with input limits, saving a request across a restart, opening the measurement screen, and
 * sending after another screen or a failed send has used NFC.
 */
package com.belvozo.smack.showcase.commandtest

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import androidx.navigation.fragment.NavHostFragment
import com.belvozo.smack.showcase.MainActivity
import com.belvozo.smack.showcase.dev.R
import com.belvozo.smack.showcase.lockaction.LockScreens
import java.time.Duration
import org.junit.After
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
import java.nio.ByteBuffer

/** The command test screen, driven from MainActivity with the stand-in lock. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInNfcA::class])
class CommandTestScreenTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        // Up to 300 rounds of idling and 20 ms sleeps, about six seconds. The final assert checks
        // the condition once more, so a timeout fails as an assertion.
        repeat(300) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun start(): MainActivity {
        // LockScreens.start gives the activity, and clicking the command_test item opens this
        // screen.
        val activity = LockScreens.start()
        activity.findViewById<View>(R.id.command_test).performClick()
        idle()
        return activity
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Material's snackbar manager outlives a test: this test's snackbar times out, or it would hold the next one back. */
    @After
    fun letTheSnackbarTimeOut() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

    @Test
    fun sendsTheRequestToTheChosenFunctionAndShowsTheResponse() {
        val activity = start()
        val request = activity.findViewById<EditText>(R.id.command_request)
        val dropdown = activity.findViewById<AutoCompleteTextView>(R.id.command_function_spinner)
        // The listener is called directly with position 2, which must select Function 2. Null
        // views are passed.
        dropdown.onItemClickListener.onItemClick(null, null, 2, 2)
        idle()
        assertEquals("Function 2", dropdown.text.toString())
        // The bytes 0x61 to 0x68 are the ASCII letters a to h.
        request.setText("61 62 63 64 65 66 67 68")

        // Without a lock in the field nothing is sent: the send toggle stays armed.
        val lock = StandInLock()
        // The toggle is armed before any lock is near. lock.frames records each frame the lock
        // receives, so an empty list shows that nothing was sent.
        activity.findViewById<ToggleButton>(R.id.command_send_button).performClick()
        idle()
        assertTrue(lock.frames.isEmpty())
        assertTrue(activity.findViewById<ToggleButton>(R.id.command_send_button).isChecked)

        StandInTags.bringTo(activity, lock)
        waitFor { !activity.findViewById<ToggleButton>(R.id.command_send_button).isChecked }
        // Function 2 answered with the letters in upper case, 0x41 to 0x48. They are shown as
        // eight-digit groups of four bytes, each followed by a space.
        assertTrue(activity.text(R.id.command_hex_response).startsWith("41424344 45464748 "))
        assertTrue(activity.text(R.id.command_ascii_response).startsWith("ABCDEFGH"))
        // function 2 (upper case) was called: command word 0 of the mailbox was written as 2
        assertTrue(lock.frames.any { it.size == 9 && it[0] == 0x70.toByte() && ByteBuffer.wrap(it, 1, 4).int == lock.mailboxBase && it[5] == 2.toByte() })
        assertEquals("Succeeded", activity.text(com.google.android.material.R.id.snackbar_text))
    }

    @Test
    fun aLockIsAnsweredAfterTheMotorControlScreenTurnedNfcOff() {
        val activity = LockScreens.start()
        // The motor control screen is opened first and then left for the command test screen
        // before anything is sent.
        activity.findViewById<View>(R.id.motor_control).performClick()
        idle()
        activity.findViewById<View>(R.id.command_test).performClick()
        idle()
        activity.findViewById<AutoCompleteTextView>(R.id.command_function_spinner).onItemClickListener.onItemClick(null, null, 1, 1)
        activity.findViewById<EditText>(R.id.command_request).setText("0a 0b 0c")
        activity.findViewById<ToggleButton>(R.id.command_send_button).performClick()
        StandInTags.bringTo(activity, StandInLock())
        waitFor { !activity.findViewById<ToggleButton>(R.id.command_send_button).isChecked }
        // function 1 answers the request reversed
        assertTrue(activity.text(R.id.command_hex_response).endsWith("0c0b0a"))
    }

    @Test
    fun aSendAfterOneThatFailedStillReachesTheLock() {
        val activity = start()
        activity.findViewById<AutoCompleteTextView>(R.id.command_function_spinner).onItemClickListener.onItemClick(null, null, 1, 1)
        activity.findViewById<EditText>(R.id.command_request).setText("0a 0b 0c")
        val send = activity.findViewById<ToggleButton>(R.id.command_send_button)
        // With lostAtNextCall set, the first send is expected to end with the Failed snackbar.
        val lock = StandInLock().apply { lostAtNextCall = true }
        send.performClick()
        StandInTags.bringTo(activity, lock)
        waitFor { !send.isChecked }
        assertEquals("Failed", activity.text(com.google.android.material.R.id.snackbar_text))

        // The same lock object is brought again, and this send must reach it and return the
        // reversed request. A failed send therefore has to leave the screen able to send again.
        send.performClick()
        StandInTags.bringTo(activity, lock)
        waitFor { !send.isChecked }
        assertTrue(activity.text(R.id.command_hex_response).endsWith("0c0b0a"))
    }

    @Test
    fun switchesHexAndAsciiAndRefusesBadInput() {
        val activity = start()
        val request = activity.findViewById<EditText>(R.id.command_request)
        request.setText("41 42")
        // Switching to ASCII converts 41 42 to AB in place, and switching back to hex converts it
        // again.
        activity.findViewById<View>(R.id.command_ascii_button).performClick()
        idle()
        assertEquals("AB", request.text.toString())
        // Input that cannot be encoded is refused: é in ASCII mode and G in hex mode leave the
        // text unchanged.
        request.text.append("é")
        assertEquals("AB", request.text.toString())
        activity.findViewById<View>(R.id.command_hex_button).performClick()
        idle()
        assertEquals("41 42", request.text.toString())
        request.text.append("G")
        assertEquals("41 42", request.text.toString())
        // The request is capped at 64 bytes. Adding 63 bytes to 2 makes 65, so the whole append is
        // refused; adding 62 makes 64, which is kept.
        request.text.append(" 00".repeat(63))
        assertEquals("41 42", request.text.toString())
        request.text.append(" 00".repeat(62))
        assertEquals(64, request.text.toString().split(" ").size)
    }

    @Test
    fun saveKeepsTheRequestOfTheFunctionAcrossARestart() {
        val activity = start()
        activity.findViewById<EditText>(R.id.command_request).setText("0a0b")
        // Save stores the request of the chosen function, and after finish() a fresh activity must
        // show it again.
        activity.findViewById<View>(R.id.command_save_button).performClick()
        idle()
        activity.finish()
        val again = start()
        assertEquals("0a0b", again.text(R.id.command_request))
    }

    @Test
    fun measurementButtonOpensTheMeasurementScreen() {
        val activity = start()
        activity.findViewById<View>(R.id.command_measurement_button).performClick()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        // The measurement button navigates to the measurement destination in the main nav graph.
        assertEquals(R.id.command_test_measurement_navigation, host.navController.currentDestination?.id)
    }
}
