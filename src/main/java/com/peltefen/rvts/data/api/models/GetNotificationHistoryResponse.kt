/*
 * Gson maps a notification-history reply into a response string and its nested result.
 */
package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

data class GetNotificationHistoryResponse(
    @SerializedName("response")
    val response: String,
    @SerializedName("result")
    val result: GetNotificationHistoryResult
)
