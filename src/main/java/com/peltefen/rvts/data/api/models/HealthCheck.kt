/*
 * Gson maps a health-check reply into its response string and message text.
 */
package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

data class HealthCheck(
    @SerializedName("response")
    val response: String,
    @SerializedName("message")
    val message: String
)
