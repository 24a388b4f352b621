/*
 * Holds one history entry of date-time text, name and icon number. Parcel fields go string,
 * string, int, the order HistoryCreator reads them back.
 */
package com.belvozo.smack.showcase.lockaction.history

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class HistoryListItem(val dateTime: String, val name: String, val icon: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryListItem> = HistoryCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changing this write order needs a matching change in HistoryCreator.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dateTime)
        out.writeString(name)
        out.writeInt(icon)
    }
}
