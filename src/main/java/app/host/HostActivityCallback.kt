package app.host

import android.os.Bundle

/** What the screens ask of the hosting activity. */
interface HostActivityCallback {
    fun openLockHistory(lockId: Bundle?)

    fun openCommandTest()

    fun openLockAuthentication(lockId: Long, isSetupMode: Boolean, isEditMode: Boolean)

    fun showMessage(msg: String?)

    fun showMainUi()

    // The names some screens call the same requests by
    fun showLockHistory(lockId: Bundle?) = openLockHistory(lockId)

    fun navigateToLockAuthentication(lockId: Long, isSetupMode: Boolean, isEditMode: Boolean) =
        openLockAuthentication(lockId, isSetupMode, isEditMode)

    fun onActionRequested() = openCommandTest()

    fun onNameSubmitted() = showMainUi()
}
