/*
 * Starts MainActivity through Robolectric and checks the first-start flow. The app object is
 * SmackShowcaseApplication with its DI component, and the terms dialog shows over the main UI
 * until it is accepted; refusing it finishes the activity. Each test stores a user name first,
 * builds the activity, and idles the main looper so that posted UI work such as the dialog runs
 * before it acts on the dialog's buttons.
 */
package com.belvozo.smack.showcase

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.di.ShowcaseComponent
import com.belvozo.smack.showcase.lockaction.LockActionFragment
import com.belvozo.smack.showcase.dev.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app starts through its Application and DI component; the terms dialog until accepted. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Robolectric runs main-looper work only when idled, so each step that posts UI work is
     * followed by this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns a dialog only while it is showing, so a dismissed earlier one reads as null. The
     * cast throws if the latest dialog is not an AlertDialog.
     */
    private fun shownDialog(): AlertDialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as AlertDialog?

    @Test
    fun termsDialogUntilAcceptedThenToolbarAndBottomNavigation() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is SmackShowcaseApplication)
        assertTrue((app as SmackShowcaseApplication).generatedComponent() is ShowcaseComponent)
        // A stored user name keeps the onboarding screen away, so the main UI shows.
        storeUserName()

        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertNotNull(first.smackSdk)
        // Robolectric starts each test with empty preferences, so the terms are not yet accepted.
        assertFalse(first.sharedPreferencesProvider.isTermsAccepted())
        val dialog = shownDialog()
        assertNotNull(dialog)
        // The dialog's message is the license agreement text resource.
        assertEquals(app.getString(R.string.software_license_agreement_text), dialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(first.findViewById<View>(R.id.main_toolbar).isShown)
        val bottomNavigation = first.findViewById<BottomNavigationView>(R.id.main_bottom_navigation)
        assertTrue(bottomNavigation.isShown)
        // The bottom navigation is expected to hold exactly five items.
        assertEquals(5, bottomNavigation.menu.size())
        assertNotNull(first.binding.mainToolbar.menu.findItem(R.id.toolbar_about))
        // The start screen is a Hilt fragment: injected by the fragment component, its view model made by Hilt's factory.
        assertEquals(R.id.lock_action, first.mainNavController.currentDestination?.id)
        val host = first.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val lockAction = host.childFragmentManager.primaryNavigationFragment as LockActionFragment
        assertNotNull(lockAction.stringProvider)
        assertNotNull(lockAction.viewModel)

        // Accepting dismisses the dialog and stores the acceptance, and the activity keeps
        // running.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertTrue(first.sharedPreferencesProvider.isTermsAccepted())
        assertFalse(first.isFinishing)

        // A second activity gets the very same provider instance and shows no new dialog, so the
        // acceptance carries over.
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertTrue(second.sharedPreferencesProvider === first.sharedPreferencesProvider)
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !== dialog })
    }

    @Test
    fun cancelFinishes() {
        storeUserName()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The negative button finishes the activity and leaves the terms unaccepted.
        shownDialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
        assertFalse(activity.sharedPreferencesProvider.isTermsAccepted())
    }

    @Test
    fun backCancelsAndFinishes() {
        storeUserName()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // cancel() is what a back press does to a cancelable dialog, and it must finish the
        // activity just as the negative button does.
        shownDialog()!!.cancel()
        idle()
        assertTrue(activity.isFinishing)
    }

    private fun storeUserName() {
        // The file name and key must match what the app reads for the user name. commit() writes
        // synchronously, so the value is stored before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("SmackShowcaseSharedPreferences", Context.MODE_PRIVATE)
            .edit().putString("userName", "Robo").commit()
    }
}
