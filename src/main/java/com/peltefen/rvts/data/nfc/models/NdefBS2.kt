package com.peltefen.rvts.data.nfc.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates Parcel code from these properties; URL through TSURL must be non-null.
 */
@Parcelize
data class NdefBS2(
    var TIME: String?,
    var URL: String,
    var PORT: String,
    var MQTTUSER: String,
    var MQTTPASS: String,
    var APN: String,
    var TSURL: String,
    var SEN: String?,
    var PERIOD_COM: String?,
    var SEN_VOL: String?,
    var SEN_TEM: String?,
    var SEN_HUM: String?,
    var SEN_OVT: String?,
    var PASS: String?): Parcelable
