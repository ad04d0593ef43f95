/*
 * Two-value enum that is passed through a Parcel by writing its constant name as a string and
 * reading it back through valueOf.
 */
package com.peltefen.rvts.ui.screens.scan

import android.os.Parcel
import android.os.Parcelable

enum class BluetoothDestinationType : Parcelable {
    Scan,
    UploadData;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BluetoothDestinationType> {
            override fun createFromParcel(parcel: Parcel): BluetoothDestinationType {
                // valueOf throws IllegalArgumentException if the string read matches no constant
                // name, and the !! throws if the Parcel yields null.
                return BluetoothDestinationType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<BluetoothDestinationType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
