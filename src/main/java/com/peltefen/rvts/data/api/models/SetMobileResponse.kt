/*
 * Gson response model whose three string properties mirror the JSON keys auth_id, link_id and
 * response.
 */
package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

data class SetMobileResponse(
    @SerializedName("auth_id")
    val auth_id: String,
    @SerializedName("link_id")
    val link_id: String,
    @SerializedName("response")
    val response: String
)
