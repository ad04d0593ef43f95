/*
 * Holds one record that Gson builds from JSON, with each snake_case key mapped onto a camelCase
 * property. It is Serializable, so instances can pass through Java serialization.
 */
package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only pwr may be null. Gson fills fields by reflection, so an absent key can leave any property
 * null whatever its declared type.
 */
data class ResultBSLA (
        @SerializedName("bat_voltage") val batVoltage: String,
        @SerializedName("bs_id") val bsId: Int,
        @SerializedName("check_alerted") val checkAlerted: String,
        @SerializedName("dt_last_connected") val dtLastConnected: String,
        @SerializedName("error_text") val errorText: String,
        @SerializedName("pwr") val pwr: String?,
        @SerializedName("sensor_count") val sensorCount: Int,
        @SerializedName("storage") val storage: String): Serializable
