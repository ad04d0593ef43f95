/*
 * Bundles a scanned tag's URL, its first payload as NdefSI1, an untyped second payload and its
 * TagType, and flattens them into a Parcel; CREATOR rebuilds the object by reading fields in
 * exactly the order writeToParcel writes them.
 */
package com.peltefen.rvts.data.nfc.models

import android.os.Parcel
import android.os.Parcelable
import com.peltefen.rvts.ui.screens.scan.TagType
import java.io.Serializable

data class NdefMessages(
    val url: String,
    val ndef1: NdefSI1,
    val ndef2: Any?,
    val type:TagType
) : Serializable,Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        // NdefSI1's five strings go inline into this same parcel with no marker, so
        // createFromParcel must call NdefSI1.CREATOR at this same position.
        ndef1.writeToParcel(parcel, flags)
        parcel.writeValue(ndef2)
        // The enum is stored by name and restored with valueOf, which throws if the name is
        // unknown.
        parcel.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<NdefMessages> {
        override fun createFromParcel(parcel: Parcel): NdefMessages {
            return NdefMessages(
                parcel.readString()!!,
                NdefSI1.CREATOR.createFromParcel(parcel),
                parcel.readValue(NdefMessages::class.java.classLoader),
                TagType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<NdefMessages?> {
            return arrayOfNulls(size)
        }
    }
}
