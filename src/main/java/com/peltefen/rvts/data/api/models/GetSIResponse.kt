/*
 * Maps a reply whose response string and result object sit beside flat sensor fields: name,
 * description, search key, configuration, timestamps, communication period and temperature state.
 * All those sensor fields are nullable, so a reply lacking them still maps, and readers must
 * null-check them.
 */
package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

data class GetSIResponse(
    @SerializedName("com_period")
    val comPeriod: String?,
    @SerializedName("dt_create")
    val dtCreate: String?,
    @SerializedName("dt_update")
    val dtUpdate: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("response")
    val response: String,
    @SerializedName("result")
    val result: GetSIResponseResult,
    @SerializedName("sensor_conf")
    val sensorConf: String?,
    @SerializedName("sensor_time")
    val sensorTime: String?,
    @SerializedName("temp_state")
    val tempState: String?,
    @SerializedName("search_key")
    val searchKey: String?,
    @SerializedName("sensor_descr")
    val sensorDescr: String?,
    @SerializedName("sensor_name")
    val sensorName: String?
)
