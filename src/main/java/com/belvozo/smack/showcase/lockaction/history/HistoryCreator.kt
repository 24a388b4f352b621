/*
 * Rebuilds HistoryListItem from a Parcel, reading fields in the order writeToParcel wrote them.
 */
package com.belvozo.smack.showcase.lockaction.history

import android.os.Parcel
import android.os.Parcelable

class HistoryCreator : Parcelable.Creator<HistoryListItem> {
    /**
     * A null string in the parcel makes !! throw.
     */
    override fun createFromParcel(parcel: Parcel): HistoryListItem = HistoryListItem(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
    override fun newArray(size: Int): Array<HistoryListItem?> = arrayOfNulls(size)
}
