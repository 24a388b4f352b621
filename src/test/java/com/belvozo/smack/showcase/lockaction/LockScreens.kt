/*
 * Shared helpers that run the real app under Robolectric. start seeds the shared preferences and
 * then builds MainActivity. store and stored go through the LockRepository taken from the
 * application's component. waitFor and idle move the main looper's clock forward in 20 ms steps
 * while background threads run. The MainActivity extensions reach into the primary fragment of the
 * main NavHostFragment, so they only see the screen shown at that moment.
 */
package com.belvozo.smack.showcase.lockaction

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.di.ShowcaseComponent
import app.lock.LockKeyCipher
import app.lock2.LockEntity
import app.lock2.LockRepository
import app.lock2.insertAll
import com.belvozo.smack.showcase.MainActivity
import com.belvozo.smack.showcase.SmackShowcaseApplication
import com.belvozo.smack.showcase.dev.R
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime

/** Shared steps of the screen tests: the real app from MainActivity. */
object LockScreens {
    /**
     * The getter fetches the repository from the current application's component on each access,
     * so each test gets the instance of its own application.
     */
    val repository: LockRepository
        get() = ((RuntimeEnvironment.getApplication() as SmackShowcaseApplication).generatedComponent() as ShowcaseComponent)
            .lockRepositoryProvider.get()

    /** Terms accepted and a user name stored, then MainActivity on the lock action screen. */
    fun start(): MainActivity {
        // commit writes synchronously, so terms acceptance and the user name are in place before
        // MainActivity reads them. Without them, the app would not be on the lock action screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("SmackShowcaseSharedPreferences", Context.MODE_PRIVATE)
            .edit().putBoolean("termsAccepted", true).putString("userName", "Robo").commit()
        // setup drives the activity through create, start and resume, and the idle lets the first
        // navigation settle.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /** Stores a lock as the app would after a login with [password]. */
    fun store(lockId: Long, name: String, password: String, owner: Boolean = true) = runBlocking {
        // The key bytes come from LockKeyCipher.encrypt of the id and password, the same
        // derivation the authentication tests compare a lock's key against.
        repository.insertAll(LockEntity(lockId, name, LockKeyCipher.encrypt(lockId, password), password, LocalDateTime.now(), owner))
    }

    fun stored(lockId: Long): LockEntity? = runBlocking { repository.getById(lockId) }

    /** Runs the main looper (its clock included) while background work goes on, until [condition] holds. */
    fun waitFor(what: String = "condition", condition: () -> Boolean) {
        // The loop runs up to 1500 rounds, each of 20 ms looper time and 10 ms real sleep. It
        // returns as soon as the condition holds and otherwise fails with the given label.
        repeat(1500) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("$what not met")
    }

    /**
     * idleFor moves the looper clock forward and runs every task due in that time, so delayed
     * posts such as the return to idle after a second do fire.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    fun MainActivity.destination(): Int? = mainNavController.currentDestination?.id

    fun MainActivity.screen(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * requireView throws while the current screen has no view, which is why callers first wait for
     * screen().view to be non-null.
     */
    fun <T : View> MainActivity.view(id: Int): T = screen().requireView().findViewById(id)

    fun MainActivity.text(id: Int): String = view<TextView>(id).text.toString()

    /** Every text [id] shows from now on, in order. */
    fun MainActivity.textsOf(id: Int): List<String> = mutableListOf<String>().also { seen ->
        view<TextView>(id).addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: android.text.Editable?) {
                if (seen.lastOrNull() != s.toString()) seen.add(s.toString())
            }
        })
    }
}
