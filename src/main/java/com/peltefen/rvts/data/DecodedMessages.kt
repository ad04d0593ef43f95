/*
 * Parcelable record of a ZeroByte header plus two Long fields, written field by field so
 * DecodedMessagesList can nest it.
 */
package com.peltefen.rvts.data

import android.os.Parcel
import android.os.Parcelable

data class DecodedMessages(val zeroByte: ZeroByte, val value: Long, val timestamp: Long) : Parcelable {
    /**
     * Reads in the exact order writeToParcel writes: the ZeroByte's three strings, then value,
     * then timestamp.
     */
    constructor(parcel: Parcel) : this(
        ZeroByte.createFromParcel(parcel),
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        zeroByte.writeToParcel(parcel, flags)
        parcel.writeLong(value)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DecodedMessages> {
        override fun createFromParcel(parcel: Parcel) = DecodedMessages(parcel)
        override fun newArray(size: Int): Array<DecodedMessages?> = arrayOfNulls(size)
    }
}
