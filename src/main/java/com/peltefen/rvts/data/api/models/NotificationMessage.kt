package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

/**
 * Полезная нагрузка сообщения с сервера.
 */
data class NotificationMessage(
    @SerializedName("action") val action: String,
    @SerializedName("border") val border: String,
    @SerializedName("dt") val dt: String,
    @SerializedName("sensor_id") val sensorId: Int,
    @SerializedName("type") val type: String,
    @SerializedName("val") val value: String
)
