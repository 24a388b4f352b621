/*
 * Tests the lock list over the real Room database. openList starts the app, switches to the list
 * through bottom navigation, takes the LockListFragment and inserts lock 1 (owned) and lock 2 (not
 * owned) through its view model's repository. It then waits for two adapter items. The tests cover
 * row texts, share behaviour by ownership, editing, deletion behind a confirmation dialog and
 * validation of the user name.
 */
package com.belvozo.smack.showcase.locklist

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lock2.LockEntity
import app.lock2.insertAll
import app.locklist.LockListViewHolder
import com.belvozo.smack.showcase.MainActivity
import com.belvozo.smack.showcase.dev.R
import com.belvozo.smack.showcase.lockaction.LockScreens
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDateTime

/** The lock list shows the stored locks (real Room database) and shares, edits and deletes them. */
@RunWith(RobolectricTestRunner::class)
class LockListTest {
    /**
     * The same preferences file that LockScreens.start writes, read here to check the saved user
     * name.
     */
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("SmackShowcaseSharedPreferences", Context.MODE_PRIVATE)
    private lateinit var activity: MainActivity
    private lateinit var fragment: LockListFragment

    /**
     * Unlike LockScreens.idle, this runs only tasks that are already due and does not move the
     * looper clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        // Up to 500 rounds of idle and 10 ms sleep, then the test fails.
        repeat(500) { idle(); if (condition()) return; Thread.sleep(10) }
        throw AssertionError("condition not met")
    }

    private val recycler get() = activity.findViewById<RecyclerView>(R.id.lock_list_recycler_view)

    /**
     * The RecyclerView is measured and laid out at a fixed 1080 by 1920 size so view holders
     * exist. The cast fails if no LockListViewHolder is bound at that position.
     */
    private fun row(position: Int): View {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return (recycler.findViewHolderForAdapterPosition(position) as LockListViewHolder).itemView
    }

    /**
     * Reads locks 1 and 2 straight from the DAO, with null meaning the lock is gone.
     */
    private fun storedLocks() = runBlocking { fragment.viewModel.lockRepository.dao.getById(1L) to fragment.viewModel.lockRepository.dao.getById(2L) }

    private fun openList() {
        activity = LockScreens.start()
        activity.binding.mainBottomNavigation.findViewById<View>(R.id.lock_list).performClick()
        idle()
        fragment = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
            .childFragmentManager.primaryNavigationFragment as LockListFragment
        runBlocking {
            // Both locks are inserted after the list is shown, so the list must react to database
            // changes. They appear in insertion order, which the tests rely on.
            fragment.viewModel.lockRepository.insertAll(
                LockEntity(1L, "Front door", byteArrayOf(1, 2), "secret1", LocalDateTime.now(), true),
                LockEntity(2L, "Garage", byteArrayOf(3, 4), "secret2", LocalDateTime.now(), false))
        }
        waitFor { recycler.adapter!!.itemCount == 2 }
    }

    @Test
    fun listShareAndEdit() {
        openList()
        // The header shows the user name that start stored.
        assertEquals("Robo", activity.findViewById<TextView>(R.id.user_name).text.toString())
        val owned = row(0)
        val other = row(1)
        assertEquals("Front door", owned.findViewById<TextView>(R.id.lock_name_view).text.toString())
        assertEquals("1", owned.findViewById<TextView>(R.id.lock_id_view).text.toString())
        assertEquals("Garage", other.findViewById<TextView>(R.id.lock_name_view).text.toString())
        assertEquals("2", other.findViewById<TextView>(R.id.lock_id_view).text.toString())

        // The lock that is not owned hides the share button and shows an inactive one whose click
        // reveals a tooltip.
        assertEquals(View.GONE, other.findViewById<View>(R.id.share_button).visibility)
        assertEquals(View.VISIBLE, other.findViewById<View>(R.id.inactive_share_button).visibility)
        other.findViewById<View>(R.id.inactive_share_button).performClick()
        assertEquals(View.VISIBLE, other.findViewById<View>(R.id.inactive_share_tooltip).visibility)

        // On the owned row, the inactive button is INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, owned.findViewById<View>(R.id.inactive_share_button).visibility)
        owned.findViewById<View>(R.id.share_button).performClick()
        // Sharing starts a chooser whose inner intent's text carries the lock name, its password
        // and a link.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Front door") && text.contains("secret1") && text.contains("http"))

        // Edit navigates to the authentication screen with the lock's id and edit mode set.
        owned.findViewById<View>(R.id.edit_lock_button).performClick()
        idle()
        val destination = activity.mainNavController.currentBackStackEntry!!
        assertEquals(R.id.lock_authentication_navigation, destination.destination.id)
        assertEquals(1L, destination.arguments!!.getLong("lockId"))
        assertTrue(destination.arguments!!.getBoolean("isEditMode"))
    }

    @Test
    fun renamingAnOwnedLockNeedsTheNameAlone() {
        openList()
        row(0).findViewById<View>(R.id.edit_lock_button).performClick()
        waitFor { activity.findViewById<TextView?>(R.id.lock_name_input_text)?.text.toString() == "Front door" }
        // The owned lock's edit form shows the supervisor key field.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.supervisor_key_input_layout).visibility)
        activity.findViewById<EditText>(R.id.lock_name_input_text).setText("Garden shed")
        activity.findViewById<View>(R.id.save_button).performClick()
        // Saving a new name alone returns to the list, where the first row then shows it.
        waitFor { activity.mainNavController.currentDestination?.id == R.id.lock_list }
        waitFor { row(0).findViewById<TextView>(R.id.lock_name_view).text.toString() == "Garden shed" }
    }

    @Test
    fun deleteAsksFirst() {
        openList()
        // Cancelling the confirmation keeps lock 2 stored.
        row(1).findViewById<View>(R.id.delete_button).performClick()
        idle()
        val cancel = ShadowDialog.getLatestDialog() as AlertDialog
        cancel.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertNotNull(storedLocks().second)

        row(1).findViewById<View>(R.id.delete_button).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming removes only lock 2, so the list shrinks to one item and lock 1 stays stored.
        waitFor { recycler.adapter!!.itemCount == 1 }
        assertNull(storedLocks().second)
        assertNotNull(storedLocks().first)
    }

    @Test
    fun editUserName() {
        openList()
        // Each case gives what is entered and the name expected afterwards. The empty name and the
        // 41-character name leave "Robo", while "Alice" is saved. The dialog closes in every case.
        for ((entered, expected) in listOf("" to "Robo", "a".repeat(41) to "Robo", "Alice" to "Alice")) {
            activity.findViewById<View>(R.id.edit_username_button).performClick()
            idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            (shadowOf(dialog).view as EditText).setText(entered)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            assertFalse(dialog.isShowing)
            assertEquals(expected, prefs.getString("userName", null))
            waitFor { activity.findViewById<TextView>(R.id.user_name).text.toString() == expected }
        }
    }
}
