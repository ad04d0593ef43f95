/*
 * Describes one alert entry as Gson reads it; alertCreated is the only field typed nullable, so
 * code using it must handle an absent creation time.
 */
package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

data class GetNotificationHistoryResultList(
    @SerializedName("alert_color")
    val alertColor: String,
    @SerializedName("alert_created")
    val alertCreated: String?,
    @SerializedName("alert_id")
    val alertId: Int,
    @SerializedName("alert_text")
    val alertText: String,
    @SerializedName("alert_type")
    val alertType: String,
    @SerializedName("sensor_id")
    val sensorId: Int
)
