/*
 * Checks the communication logs screen: the traffic of a StandInLock is logged, listed live and
 * exported through the document picker. openLogsAfterTraffic starts MainActivity, brings the lock,
 * waits until the app opens lock authentication, then opens the logs tab and waits for entries.
 * share() triggers the toolbar share item and peeks at the picker request. answer() then takes
 * that request off the queue and delivers a result, and the file write is captured through a
 * registered output stream.
 */
package com.belvozo.smack.showcase.communicationlogs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvozo.smack.showcase.MainActivity
import com.belvozo.smack.showcase.dev.R
import com.belvozo.smack.showcase.lockaction.LockScreens
import java.io.ByteArrayOutputStream
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.threeten.bp.LocalDate
import standin.ShadowStandInNfcA
import standin.StandInLock
import standin.StandInTags

/** The logs screen lists the NFC traffic live and exports it to a chosen file. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInNfcA::class])
class CommunicationLogsTest {
    /**
     * One lock with a password serves all steps of a test, so bringing it again reuses the same
     * lockId.
     */
    private val lock = StandInLock(password = "secret12")
    private lateinit var activity: MainActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        // Up to 1500 rounds of idling and 10 ms sleeps, about 15 seconds, before the
        // AssertionError.
        repeat(1500) { idle(); if (condition()) return; Thread.sleep(10) }
        throw AssertionError("condition not met")
    }

    /**
     * These are getters, so each read looks up the view or fragment on the current activity. That
     * activity is set only in openLogsAfterTraffic.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.logs_list)
    private val fragment get() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
        .childFragmentManager.primaryNavigationFragment as CommunicationLogsFragment

    /** Brings the lock near (its traffic is logged), then opens the logs screen. */
    private fun openLogsAfterTraffic() {
        activity = LockScreens.start()
        activity.setNfcObserverEnabled(true)
        StandInTags.bringTo(activity, lock)
        // the lock action screen has read the new lock (its traffic is logged) once it opens lock authentication
        waitFor { activity.mainNavController.currentDestination?.id == R.id.lock_authentication_navigation }
        activity.binding.mainBottomNavigation.findViewById<View>(R.id.communication_logs).performClick()
        waitFor { (list?.adapter?.itemCount ?: 0) > 0 }
    }

    private fun share(): Intent {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.toolbar_share))
        var request: Intent? = null
        // Peeking leaves the request queued, so answer() can still take it off and reply to it.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult()?.also { request = it.intent } != null }
        return request!!
    }

    private fun answer(data: Intent?, resultCode: Int) {
        val started = shadowOf(activity).nextStartedActivityForResult
        // receiveResult delivers the result to the activity as if the picker had returned.
        shadowOf(activity).receiveResult(started.intent, resultCode, data)
        idle()
    }

    /** Material's snackbar manager outlives a test: this test's snackbar times out, or it would hold the next one back. */
    @After
    fun letTheSnackbarTimeOut() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

    @Test
    fun listsTheTrafficLive() {
        openLogsAfterTraffic()
        val lines = fragment.adapter.items.map { it.message }
        // The message carries lockId in decimal, which is how a string template prints a Long.
        assertTrue(lines.any { it.contains("Received lock ID: ${lock.lockId}") })
        val before = list.adapter!!.itemCount
        // The lock again, read by the app's SDK while the logs screen is open.
        activity.setNfcObserverEnabled(true)
        StandInTags.bringTo(activity, lock)
        // Waiting up to 15 seconds for observeLocks to emit shows that the SDK has read the lock
        // before the list is checked for new entries.
        runBlocking { withTimeout(15000) { activity.smackSdk.lockApi.observeLocks().first() } }
        waitFor { list.adapter!!.itemCount > before }
    }

    @Test
    fun shareWritesHeaderAndEveryLineToTheChosenFile() {
        openLogsAfterTraffic()
        val request = share()
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.action)
        // The suggested file name is today's date, an underscore, the user name Robo, then .txt.
        assertEquals("${LocalDate.now()}_Robo.txt", request.getStringExtra(Intent.EXTRA_TITLE))
        val uri = Uri.parse("content://documents/export.txt")
        val file = ByteArrayOutputStream()
        // Writes to this URI through the content resolver go into file, so the export can be read
        // back.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerOutputStream(uri, file)
        // Taken before the answer, so the expected lines are the ones present when the export
        // starts.
        val expected = (fragment.viewModel.value as CommunicationLogsViewModel).logger!!.logItems.map { it.message }
        answer(Intent().setData(uri), Activity.RESULT_OK)
        waitFor { file.size() > 0 }
        val lines = file.toString(Charsets.UTF_8.name()).split("\n")
        // The first line is a header starting with Android, and the log messages follow in order.
        // take() ignores whatever comes after them, such as the empty piece after a final newline.
        assertTrue(lines[0].startsWith("Android "))
        assertEquals(expected, lines.drop(1).take(expected.size))
    }

    @Test
    fun cancellingThePickerShowsTryAgain() {
        openLogsAfterTraffic()
        share()
        // A cancelled picker returns no data, and the screen then shows the try-again hint in its
        // snackbar.
        answer(null, Activity.RESULT_CANCELED)
        waitFor {
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() ==
                activity.getString(R.string.lock_status_indicator_hint_error_try_again)
        }
    }
}
