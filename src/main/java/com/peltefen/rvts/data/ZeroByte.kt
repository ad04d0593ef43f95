/*
 * Three-enum header giving a message's record type, data type and relevance, parcelled as the enum
 * constant names.
 */
package com.peltefen.rvts.data

import android.os.Parcel
import android.os.Parcelable

class ZeroByte(
    val recordType: RecordType,
    val dataType: DataType,
    val dataRelevance: DataRelevance
) : Parcelable {
    /**
     * Reads the names in write order; valueOf throws IllegalArgumentException on an unknown name,
     * and !! throws on a null string.
     */
    constructor(parcel: Parcel) : this(
        RecordType.valueOf(parcel.readString()!!),
        DataType.valueOf(parcel.readString()!!),
        DataRelevance.valueOf(parcel.readString()!!)
    )

    override fun toString(): String {
        return "RecordType: $recordType \nDataType: $dataType \nDataRelevance: $dataRelevance"
    }

    /**
     * Writes names rather than ordinals, so reordering enum constants keeps reads working but
     * renaming one breaks them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recordType.name)
        parcel.writeString(dataType.name)
        parcel.writeString(dataRelevance.name)
    }

    override fun describeContents(): Int = 0

    /**
     * Each of the three enums includes an Error constant alongside its regular values.
     */
    enum class RecordType { Periodic, Range, Sensitivity, Error }
    enum class DataType { BatteryVoltage, Temperature, Humidity, Dismantling, Error }
    enum class DataRelevance { Expired, Actual, Error }

    companion object CREATOR : Parcelable.Creator<ZeroByte> {
        override fun createFromParcel(parcel: Parcel) = ZeroByte(parcel)
        override fun newArray(size: Int): Array<ZeroByte?> = arrayOfNulls(size)
    }
}
