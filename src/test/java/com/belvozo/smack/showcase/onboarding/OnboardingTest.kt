/*
 * Starts MainActivity with terms already accepted and checks the user-name step of onboarding.
 * Rejected names keep the onboarding destination and store nothing. A valid name is saved under
 * userName and clears the modal navigation, so the bottom navigation shows, and a fresh activity
 * then skips onboarding. The second test calls the name fragment's view model for the length
 * limits and toggles the info text.
 */
package com.belvozo.smack.showcase.onboarding

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import com.belvozo.smack.showcase.MainActivity
import com.belvozo.smack.showcase.common.username.UserNameView
import com.belvozo.smack.showcase.dev.R
import com.belvozo.smack.showcase.onboarding.username.NameFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** With no stored user name the onboarding screen asks for one; a valid name shows the main UI. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    /**
     * A getter, so each use fetches the preferences again; the checks only see the app's writes if
     * this file name matches the one the app writes to.
     */
    private val prefs get() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("SmackShowcaseSharedPreferences", Context.MODE_PRIVATE)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun acceptTerms() {
        // commit writes synchronously, so the flag is in place before any activity is built.
        prefs.edit().putBoolean("termsAccepted", true).commit()
    }

    @Test
    fun nameScreenUntilAValidNameIsStored() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals(R.id.onboarding, activity.modalNavController.currentDestination?.id)
        assertFalse(activity.binding.mainBottomNavigation.isShown)
        val nameView = activity.findViewById<UserNameView>(R.id.user_name_view)
        val input = nameView.binding.userNameInput
        val error = activity.getString(R.string.onboarding_name_invalid_error)

        // Empty, 41 "a" and 21 "ä" are each refused; 40 "a" and 20 "ä" pass in the next test, so
        // one "ä" weighs like two "a".
        for (rejected in listOf("", "a".repeat(41), "ä".repeat(21))) {
            input.setText(rejected)
            activity.findViewById<View>(R.id.name_continue_button).performClick()
            idle()
            assertEquals(error, nameView.binding.inputLayout.error?.toString())
            assertEquals(R.id.onboarding, activity.modalNavController.currentDestination?.id)
            assertNull(prefs.getString("userName", null))
        }
        // Typing a valid name clears the error without pressing continue.
        input.setText("Robo")
        idle()
        assertNull(nameView.binding.inputLayout.error)

        // The Done key submits like the continue button.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        assertEquals("Robo", prefs.getString("userName", null))
        assertEquals(R.id.clear, activity.modalNavController.currentDestination?.id)
        assertTrue(activity.binding.mainBottomNavigation.isShown)

        // A new activity finds the stored name and opens straight on clear.
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals(R.id.clear, next.modalNavController.currentDestination?.id)
        assertTrue(next.binding.mainBottomNavigation.isShown)
    }

    @Test
    fun validationRuleAndInfoText() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The nav host's primary navigation fragment is the destination on screen, here the name
        // step; the cast fails if another destination is shown.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_modal_nav_host)!!
            .childFragmentManager.primaryNavigationFragment as NameFragment
        val viewModel = fragment.viewModel
        assertFalse(viewModel.validateName(""))
        assertTrue(viewModel.validateName("a".repeat(40)))
        assertTrue(viewModel.validateName("ä".repeat(20)))
        assertFalse(viewModel.validateName("a".repeat(41)))

        val info = activity.findViewById<View>(R.id.name_info_text)
        // The info text stays INVISIBLE until the input's end icon is tapped.
        assertEquals(View.INVISIBLE, info.visibility)
        activity.findViewById<UserNameView>(R.id.user_name_view).binding.inputLayout.findViewById<View>(
            com.google.android.material.R.id.text_input_end_icon).performClick()
        idle()
        assertEquals(View.VISIBLE, info.visibility)
    }
}
