/*
 * Turns the stored locks into a list snapshot for the screen, labelled with the saved user name.
 * Each time the name LiveData changes, switchMap subscribes to a fresh lock query flow and
 * converts every lock into a list item.
 */
package com.belvozo.smack.showcase.locklist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import appstore.AppStoreLinkProvider
import app.lock2.LockRepository
import app.lock2.lockDao
import app.lock2.owner
import com.belvozo.smack.showcase.locklist.lock.LockListItem
import app.locklist.LockListSnapshot
import app.settings.SettingsStore
import strings.StringProvider
import com.belvozo.smack.showcase.dev.R
import kotlinx.coroutines.flow.map

class LockListViewModel(
    val sharedPreferencesProvider: SettingsStore,
    val lockRepository: LockRepository,
    private val stringProvider: StringProvider,
    private val appStoreLinkProvider: AppStoreLinkProvider
) : ViewModel() {

    /**
     * An unset stored name becomes an empty string, so the snapshot never carries null.
     */
    @JvmField val userName = MutableLiveData(sharedPreferencesProvider.userName ?: "")
    val viewState = userName.switchMap { userName ->
        lockRepository.lockDao.getAll().map { locks ->
            val listItems = locks.map { lock ->
                LockListItem(
                    lock.name,
                    lock.lockId,
                    if (lock.owner) {
                        // Only owned locks get share text, built from the lock's name, the store
                        // link and its password; other locks get null.
                        stringProvider.format(
                            R.string.share_lock_information,
                            lock.name,
                            appStoreLinkProvider.link(),
                            lock.password
                        )
                    } else null,
                    lock.owner
                )
            }
            LockListSnapshot(userName, listItems)
        }.asLiveData()
    }
}
