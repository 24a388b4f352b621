/*
 * Hosts two navigation graphs. The main host is driven by the toolbar and bottom navigation, and
 * the modal host overlays it and rests on its clear destination when nothing is shown. onCreate
 * creates the SDK's lifecycle observer and registers it before any navigation is set up.
 * onNewIntent later hands NFC tags found in incoming intents to the SDK through that observer. The
 * host callbacks either navigate the main graph or toggle the main UI, and toggling the main UI
 * always resets the modal stack to clear.
 */
package com.belvozo.smack.showcase

import android.content.Intent
import android.nfc.tech.NfcA
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationBarView
import com.belvozo.smack.sdk.android.SmackLifecycleObserver
import com.belvozo.smack.showcase.dev.R
import com.belvozo.smack.showcase.dev.databinding.MainActivityBinding
import app.di.HiltActivity
import app.di.TermsOfUseDialogCoroutine
import app.host.HostActivityCallback
import app.lock.RenleRexHost
import app.sdk.SmackSdk
import app.settings.SettingsStore
import kotlinx.coroutines.launch

class MainActivity : HiltActivity(), HostActivityCallback, RenleRexHost {

    lateinit var binding: MainActivityBinding

    /**
     * Both stores must be assigned before onCreate runs. onCreate reads the SDK's adapter wrapper,
     * client and dispatcher, and it reads the stored user name.
     */
    lateinit var smackSdk: SmackSdk
    lateinit var sharedPreferencesProvider: SettingsStore

    /**
     * Looked up again on every access instead of being cached. The cast throws if no fragment with
     * this id is attached, so these are only usable after setContentView.
     */
    val mainNavController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment).navController
    val modalNavController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.main_modal_nav_host) as NavHostFragment).navController

    /**
     * Update visibility of main navigation UI elements
     * @param visible If the navigation UI elements should be visible
     */
    fun setMainUiVisible(visible: Boolean) {
        // Remove overlay modal navigation stack
        modalNavController.popBackStack(R.id.clear, false)
        // Update main navigation UI elements
        binding.mainToolbar.visibility = if (visible) View.VISIBLE else View.GONE
        binding.mainNavigationContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Hand a discovered NFC tag to the SDK while NFC handling is enabled
        val observer = smackSdk.lifecycleObserver
        // This path relies on onCreate having already assigned lifecycleObserver. The SDK is
        // called only when observer.h returns an NfcA. The launch runs on observer.f's
        // lifecycleScope with observer.i as its context, so the call is cancelled when that
        // lifecycle is destroyed.
        if (observer.j && intent != null) {
            val nfcA: NfcA? = observer.h(intent)
            if (nfcA != null) {
                observer.f.lifecycleScope.launch(observer.i) {
                    smackSdk.onTagDiscovered(observer, nfcA)
                }
            }
        }
    }

    /**
     * navigateUp returns false at a start destination, and in that case the superclass decides.
     */
    override fun onSupportNavigateUp(): Boolean =
        mainNavController.navigateUp() || super.onSupportNavigateUp()

    /**
     * Opens the lock event history
     * @param lockId The navigation arguments for the history screen
     */
    override fun openLockHistory(lockId: Bundle?) {
        // The bundle is forwarded as the destination's arguments unchanged, including when it is
        // null.
        mainNavController.navigate(R.id.lockaction_history_navigation, lockId, null)
    }

    /**
     * Opens the lock test measurement screen
     */
    override fun openCommandTest() {
        mainNavController.navigate(R.id.command_test_measurement_navigation, null, null)
    }

    /**
     * Start a lock authentication screen for a [lockId]
     * @param lockId The id of the lock to start a lock authentication for
     * @param isSetupMode Set to true if the lock authentication should be set up, set to false for authentication
     * @param isEditMode Set to true if the lock authentication should be set up for edit, set to false if it should be freshly set up
     */
    override fun openLockAuthentication(lockId: Long, isSetupMode: Boolean, isEditMode: Boolean) {
        val navController = mainNavController
        val arguments = Bundle()
        // These key strings are the argument names the destination receives.
        arguments.putLong("lockId", lockId)
        arguments.putBoolean("isSetupMode", isSetupMode)
        arguments.putBoolean("isEditMode", isEditMode)
        navController.navigate(R.id.lock_authentication_navigation, arguments, null)
    }

    /**
     * Enables or disables handling of discovered NFC tags
     * @param enabled If NFC tags should be handled
     */
    override fun setNfcObserverEnabled(enabled: Boolean) {
        // Writes the same flag that onNewIntent checks before passing a tag on.
        smackSdk.lifecycleObserver.j = enabled
    }

    override fun onBackPressed() {
        // Close an open modal screen and show the main UI, unless no modal (clear) or the onboarding screen is shown
        val navController = modalNavController
        val currentDestination = navController.currentDestination
        val graph = navController.graph
        // The graph must contain both clear and onboarding, otherwise pressing back throws.
        val clearDestination = graph.findNode(R.id.clear)
            ?: throw IllegalArgumentException("No destination for ${R.id.clear} was found in $graph")
        // Trace of the cases. If the modal sits on clear or on onboarding, the default back
        // handling runs. If any other modal screen is open, setMainUiVisible(true) pops the modal
        // stack back to clear and the press is consumed.
        if (currentDestination != clearDestination) {
            val onboardingDestination = graph.findNode(R.id.onboarding)
                ?: throw IllegalArgumentException("No destination for ${R.id.onboarding} was found in $graph")
            if (currentDestination != onboardingDestination) {
                setMainUiVisible(true)
                return
            }
        }
        // Use default navigation behavior
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Install splash screen
        installSplashScreen()

        // Setup bindings instance
        binding = MainActivityBinding.inflate(layoutInflater)

        // Register the SDK's NFC lifecycle observer
        val sdk = smackSdk
        // A new observer replaces the previous one on every onCreate, for example after
        // recreation. It must be assigned before it is registered with this activity's lifecycle.
        sdk.lifecycleObserver = SmackLifecycleObserver(this, sdk.nfcAdapterWrapper, sdk.smackClient, sdk.ioDispatcher)
        lifecycle.addObserver(sdk.lifecycleObserver)

        // Initialize UI
        setSupportActionBar(binding.mainToolbar)

        // lifecycleScope starts this immediately on the main thread until its first suspension,
        // and cancels it when the activity is destroyed.
        lifecycleScope.launch {
            TermsOfUseDialogCoroutine(this@MainActivity, null).invokeSuspend(Unit)
        }

        // Layout Binding
        setContentView(binding.root)

        // Setup navigation
        val bottomNavigation: NavigationBarView = binding.mainBottomNavigation
        val navController = mainNavController
        // These five destinations are treated as top level, so the toolbar shows no Up arrow on
        // them.
        setupActionBarWithNavController(
            navController,
            AppBarConfiguration(
                setOf(
                    R.id.lock_action,
                    R.id.lock_list,
                    R.id.motor_control,
                    R.id.command_test,
                    R.id.communication_logs,
                )
            )
        )
        // Selecting a bottom navigation item navigates mainNavController.
        bottomNavigation.setupWithNavController(navController)
        // Each screen switches NFC handling for itself: a new screen starts with it on.
        navController.addOnDestinationChangedListener { _, _, _ -> setNfcObserverEnabled(true) }

        // Show welcome screen if [sharedPreferencesProvider.getUserName()] is null or blank
        if (sharedPreferencesProvider.getUserName().isNullOrBlank()) {
            // Hide main UI and navigate to onboarding screen
            setMainUiVisible(false)
            modalNavController.navigate(R.id.onboarding, null, null)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_toolbar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the about item is handled here. Every other item goes to the superclass.
        if (item.itemId == R.id.toolbar_about) {
            mainNavController.navigate(R.id.about, null, null)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showMessage(msg: String?) {
        supportActionBar?.setTitle(msg)
    }

    override fun showMainUi() {
        setMainUiVisible(true)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
