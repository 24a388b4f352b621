/*
 * Checks the history screen reached through Info. openHistory stores the lock, brings it, waits
 * for the reading state, clicks Info and waits for the history screen's view. One more idle then
 * lets the RecyclerView lay out its rows. The tests compare the header, the row order, dates,
 * names and status icons with the entries placed on the StandInLock, and check the empty state and
 * Up navigation.
 */
package com.belvozo.smack.showcase.lockaction.history

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.belvozo.smack.showcase.MainActivity
import com.belvozo.smack.showcase.dev.R
import com.belvozo.smack.showcase.lockaction.LockScreens
import com.belvozo.smack.showcase.lockaction.LockScreens.destination
import com.belvozo.smack.showcase.lockaction.LockScreens.screen
import com.belvozo.smack.showcase.lockaction.LockScreens.text
import com.belvozo.smack.showcase.lockaction.LockScreens.view
import com.belvozo.smack.showcase.lockaction.LockScreens.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import standin.ShadowStandInNfcA
import standin.StandInLock
import standin.StandInTags

/** The history screen after Info on the lock action screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInNfcA::class])
class LockHistoryTest {
    private fun openHistory(lock: StandInLock): MainActivity {
        // The stored password matches the tests' StandInLock password, so reading the lock
        // succeeds.
        LockScreens.store(lock.lockId, "Front door", "secret12")
        val activity = LockScreens.start()
        StandInTags.bringTo(activity, lock)
        waitFor("reading state") { activity.text(R.id.lock_action_lock_name) == "Lock name: Front door" }
        activity.view<ToggleButton>(R.id.info_button).performClick()
        waitFor("history screen") {
            activity.destination() == R.id.lockaction_history_navigation && activity.screen().view != null
        }
        // One extra idle after the view exists lets the list bind and lay out its rows before they
        // are read.
        LockScreens.idle()
        return activity
    }

    /**
     * The date is formatted in the system default zone with the screen's pattern, so the expected
     * strings follow the machine's time zone just as the app's do.
     */
    private fun date(epochSeconds: Long) =
        Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss"))

    @Test
    fun showsTheLockAndOneRowPerEntryNewestFirst() {
        val lock = StandInLock(password = "secret12")
        // The stand-in keeps its newest entry first.
        lock.history.add(StandInLock.Entry(1_700_000_200L, "Bob", 1))
        lock.history.add(StandInLock.Entry(1_700_000_100L, "Alice", 2))
        val activity = openHistory(lock)
        assertEquals("Front door", activity.text(R.id.lock_history_title))
        assertEquals(lock.lockId.toString(), activity.text(R.id.lock_history_id))
        assertTrue(activity.view<View>(R.id.history_label).isShown)
        val list = activity.view<RecyclerView>(R.id.lock_history_recyclerview)
        assertEquals(2, list.adapter!!.itemCount)
        // Only rows that are laid out are children. With two entries, both are present.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf(date(1_700_000_200L), date(1_700_000_100L)), rows.map { it.findViewById<TextView>(R.id.history_item_date).text.toString() })
        assertEquals(listOf("Bob", "Alice"), rows.map { it.findViewById<TextView>(R.id.history_item_name).text.toString() })
        // Status 1 must show the unlocked icon and status 2 the locked icon. The shadow drawable
        // reports the resource each one was created from.
        assertEquals(listOf(R.drawable.ic_history_unlocked, R.drawable.ic_history_locked),
            rows.map { shadowOf(it.findViewById<ImageView>(R.id.history_item_icon).drawable).createdFromResId })
    }

    @Test
    fun anEmptyHistoryShowsAnEmptyListAndUpReturnsToTheLockActionScreen() {
        val activity = openHistory(StandInLock(password = "secret12"))
        assertEquals(0, activity.view<RecyclerView>(R.id.lock_history_recyclerview).adapter!!.itemCount)
        // With no entries, the history label is removed from the layout, not just hidden.
        assertEquals(View.GONE, activity.view<View>(R.id.history_label).visibility)
        // onSupportNavigateUp returns true when navigation handled Up.
        assertTrue(activity.onSupportNavigateUp())
        waitFor("lock action") { activity.destination() == R.id.lock_action }
    }
}
