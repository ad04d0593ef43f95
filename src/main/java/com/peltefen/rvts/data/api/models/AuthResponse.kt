/*
 * Gson reply holding a response string, with access_token mapped to accessToken.
 */
package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    val response: String,
    @SerializedName("access_token")
    val accessToken: String
)
