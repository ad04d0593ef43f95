/*
 * Holds eight mutable string fields of a tag's second payload and writes them to a Parcel in
 * declaration order; CREATOR reads them back in that same order.
 */
package com.peltefen.rvts.data.nfc.models

import android.os.Parcel
import android.os.Parcelable

data class NdefSI2(
    var TIME: String?,
    var PERIOD_COM: String,
    var SEN_VOL: String,
    var SEN_TEM: String,
    var SEN_HUM: String,
    var SEN_OVT: String,
    var MESH: String?,
    var PASS: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(TIME)
        parcel.writeString(PERIOD_COM)
        parcel.writeString(SEN_VOL)
        parcel.writeString(SEN_TEM)
        parcel.writeString(SEN_HUM)
        parcel.writeString(SEN_OVT)
        parcel.writeString(MESH)
        parcel.writeString(PASS)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NdefSI2> {
        /**
         * TIME, MESH and PASS are read without !! because they may be null, while the five strings
         * between them are asserted non-null, so adding or reordering a field needs the same
         * change here and in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): NdefSI2 {
            return NdefSI2(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NdefSI2?> {
            return arrayOfNulls(size)
        }
    }
}
