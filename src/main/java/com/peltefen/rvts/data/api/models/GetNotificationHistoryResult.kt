/*
 * Carries the history payload Gson reads: a declared alert count, the alert entries and an error
 * text.
 */
package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

data class GetNotificationHistoryResult(
    @SerializedName("alert_count")
    val alertCount: Int,
    @SerializedName("alert_list")
    val alertList: List<GetNotificationHistoryResultList>,
    @SerializedName("error_text")
    val errorText: String
)
