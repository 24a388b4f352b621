/*
 * Rebuilds the lock history screen's navigation arguments from a Bundle. fromBundle reads two
 * optional strings, defaulting each to an empty string when its key is absent, and then a required
 * array of history items. It throws IllegalArgumentException when a present string is null, or
 * when the array is missing or null.
 */
package lockaction.args

import android.os.Bundle
import com.belvozo.smack.showcase.lockaction.history.HistoryListItem
import androidx.navigation.NavArgs

data class LockHistoryFragmentArgs(
    val lockName: String,
    val lockId: String,
    val lockHistory: Array<HistoryListItem>
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LockHistoryFragmentArgs {
            // The class loader is set before reading so the parcelable HistoryListItem entries can
            // be unmarshalled.
            bundle.classLoader = LockHistoryFragmentArgs::class.java.classLoader
            val lockName: String = if (bundle.containsKey("lockName")) {
                bundle.getString("lockName") ?:
                    throw IllegalArgumentException("Argument \"lockName\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val lockId: String = if (bundle.containsKey("lockId")) {
                bundle.getString("lockId") ?:
                    throw IllegalArgumentException("Argument \"lockId\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            if (!bundle.containsKey("lockHistory")) {
                throw IllegalArgumentException("Required argument \"lockHistory\" is missing and does not have an android:defaultValue")
            }
            // Each element is cast to HistoryListItem, so an element of any other type throws
            // ClassCastException.
            val lockHistory = bundle.getParcelableArray("lockHistory")?.map { it as HistoryListItem }?.toTypedArray()
                ?: throw IllegalArgumentException("Argument \"lockHistory\" is marked as non-null but was passed a null value.")
            return LockHistoryFragmentArgs(lockName, lockId, lockHistory)
        }
    }
}
