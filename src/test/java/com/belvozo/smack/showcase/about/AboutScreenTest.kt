/*
 * Opens the about screen from MainActivity's toolbar and checks each of its buttons. The license
 * button shows the same agreement text as the terms dialog, the libraries button starts
 * LibsActivity, and the website button starts a view intent. Robolectric only records started
 * activities, so the test reads them back from the application's shadow and builds LibsActivity
 * itself.
 */
package com.belvozo.smack.showcase.about

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.belvozo.smack.showcase.dev.R
import com.belvozo.smack.showcase.lockaction.LockScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.mikepenz.aboutlibraries.ui.LibsActivity
import androidx.recyclerview.widget.RecyclerView

/** The about screen, opened from the toolbar's About item. */
@RunWith(RobolectricTestRunner::class)
class AboutScreenTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aboutShowsItsTextLicenceLibrariesAndWebsite() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = LockScreens.start()
        shadowOf(activity).clickMenuItem(R.id.toolbar_about)
        idle()
        // The about text is expected to read exactly 1.0-dev.
        assertEquals("1.0-dev", activity.findViewById<TextView>(R.id.about_text).text.toString())

        activity.findViewById<View>(R.id.about_license_button).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.software_license_agreement_text),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button only closes this dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)

        activity.findViewById<View>(R.id.about_libraries_button).performClick()
        // nextStartedActivity takes the recorded intent off the queue, so each click's intent is
        // read exactly once.
        val libs = shadowOf(app).nextStartedActivity
        assertEquals("com.mikepenz.aboutlibraries.ui.LibsActivity", libs.component!!.className)
        assertEquals(app.getString(R.string.licenses), libs.getStringExtra("ABOUT_LIBRARIES_TITLE"))
        // Built from the recorded intent so that its title extra reaches the action bar.
        val libsActivity = Robolectric.buildActivity(LibsActivity::class.java, libs).setup().get()
        idle()
        assertEquals(app.getString(R.string.licenses), libsActivity.supportActionBar?.title.toString())
        // the libraries of the shipped res/raw/aboutlibraries.json are listed
        val list = libsActivity.findViewById<RecyclerView>(com.mikepenz.aboutlibraries.R.id.cardListView)
        // The list fills in asynchronously. This polls up to 200 times, about four seconds in all,
        // until at least 10 libraries are listed.
        for (i in 0 until 200) {
            idle()
            if ((list.adapter?.itemCount ?: 0) >= 10) break
            Thread.sleep(20)
        }
        assertTrue(list.adapter!!.itemCount >= 10)

        activity.findViewById<View>(R.id.about_website_button).performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        // The website button opens the vendor's site through an ACTION_VIEW intent.
        assertEquals(Uri.parse("https://www.vendor.example/"), web.data)
    }
}
