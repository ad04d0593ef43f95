/*
 * Gson reply mapping auth_id and link_id to authId and linkId, plus the raw response string.
 */
package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

data class GetAuthMobileResponse(
    //Результаты авторизации мобильного приложения

    @SerializedName("auth_id")
    val authId: String,
    @SerializedName("link_id")
    val linkId: String,
    @SerializedName("response")
    val response: String
)
