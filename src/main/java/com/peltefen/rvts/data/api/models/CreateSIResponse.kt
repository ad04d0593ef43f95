package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

// ошибка в error_text есть

data class CreateSIResponse(
    @SerializedName("pc_public_link")
    val pcPublicLink: String,
    @SerializedName("error_text")
    val error_text: String,
    @SerializedName("response")
    val response: String,
    @SerializedName("si_inner_id")
    val siInnerId: String,
    @SerializedName("message")
    val message: String
)
