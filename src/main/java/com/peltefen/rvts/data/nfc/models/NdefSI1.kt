/*
 * Holds five string fields of a tag's first payload and writes them to a Parcel in declaration
 * order; CREATOR reads them back in that same order.
 */
package com.peltefen.rvts.data.nfc.models

import android.os.Parcel
import android.os.Parcelable

data class NdefSI1(
    val SN: String,
    val DT: String,
    val DESIGN: String,
    val ST: String?,
    val VBAT: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(SN)
        parcel.writeString(DT)
        parcel.writeString(DESIGN)
        parcel.writeString(ST)
        parcel.writeString(VBAT)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NdefSI1> {
        /**
         * Reads must match the write order; only the fourth string, ST, may come back null, and
         * the other four are asserted non-null with !!.
         */
        override fun createFromParcel(parcel: Parcel): NdefSI1 {
            return NdefSI1(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NdefSI1?> {
            return arrayOfNulls(size)
        }
    }
}
