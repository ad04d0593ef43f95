/*
 * Holds one sensor record as Gson maps it from JSON; each @SerializedName ties a property to its
 * wire key, so Kotlin names can change without breaking parsing. Readings arrive as strings, the
 * min and max limits as doubles.
 */
package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson sets fields by reflection, so a missing key can leave a non-null String property null, or
 * an Int or Double at zero.
 */
data class ResultSILA(
    @SerializedName("battery")
    val battery: String,
    @SerializedName("check_alerted")
    val checkAlerted: String,
    @SerializedName("color_b")
    val colorB: String,
    @SerializedName("color_h")
    val colorH: String,
    @SerializedName("color_t")
    val colorT: String,
    @SerializedName("color_u")
    val colorU: String,
    @SerializedName("dt_last_connected")
    val dtLastConnected: String,
    @SerializedName("humidity")
    val humidity: String,
    @SerializedName("max_hum")
    val maxHum: Double,
    @SerializedName("max_tem")
    val maxTem: Double,
    @SerializedName("min_hum")
    val minHum: Double,
    @SerializedName("min_tem")
    val minTem: Double,
    @SerializedName("name")
    val name: String?,
    @SerializedName("sensor_id")
    val sensorId: Int,
    @SerializedName("temperature")
    val temperature: String,
    @SerializedName("umount")
    val umount: String,
    @SerializedName("uptime")
    val uptime: Int,
    @SerializedName("working_type_hum")
    val workingTypeHum: String,
    @SerializedName("working_type_tem")
    val workingTypeTem: String
) : Serializable
