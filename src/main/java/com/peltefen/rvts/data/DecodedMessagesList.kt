/*
 * Parcelable wrapper for a list of DecodedMessages, written as an element count followed by each
 * element.
 */
package com.peltefen.rvts.data

import android.os.Parcel
import android.os.Parcelable

data class DecodedMessagesList(val list: List<DecodedMessages>) : Parcelable {
    /**
     * Reads the count first and then parses exactly that many elements, so an empty list writes 0
     * and reads back empty.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) {
            DecodedMessages.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DecodedMessagesList> {
        override fun createFromParcel(parcel: Parcel) = DecodedMessagesList(parcel)
        override fun newArray(size: Int): Array<DecodedMessagesList?> = arrayOfNulls(size)
    }
}
