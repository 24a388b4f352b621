package app.host

import android.os.Bundle

/** What the screens ask of the hosting activity. */
interface HostActivityCallback {
    fun openLockHistory(lockId: Bundle?)

    fun openCommandTest()

    fun openLockAuthentication(lockId: Long, isSetupMode: Boolean, isEditMode: Boolean)

    fun showMessage(msg: String?)

    fun showMainUi()
}
