/*
 * Wraps a no-argument callback so it can be passed as a Parcelable; pullFun invokes it.
 */
package com.peltefen.rvts.data

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class FunctionWrapper(val action:()->Unit): Parcelable {
    /**
     * Reads the callback back with readSerializable and casts it to () -> Unit, matching
     * writeToParcel, which stores it through writeSerializable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as (() -> Unit)
    ) {
    }

    fun pullFun() = action()


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(action as Serializable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FunctionWrapper> {
        override fun createFromParcel(parcel: Parcel): FunctionWrapper {
            return FunctionWrapper(parcel)
        }

        override fun newArray(size: Int): Array<FunctionWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
