/*
 * Gson reply where result and msg both map to CheckResponseResult, each a JSON object holding
 * error_text.
 */
package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

data class CheckResponse(
    @SerializedName("response")
    val response: String,
    @SerializedName("result")
    val result: CheckResponseResult,
    @SerializedName("msg")
    val msg: CheckResponseResult
)

//Идет разбивка на 2 обьекта  error_text
