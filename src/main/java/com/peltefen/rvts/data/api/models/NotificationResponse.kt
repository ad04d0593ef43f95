package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

/**
 * Server response.
 */
data class NotificationResponse (
    @SerializedName("response") val response: String,
    @SerializedName("sensor_id") val sensorId: String,
    @SerializedName("message") val messages: String
)
