/*
 * Nested Gson object reading error_text; CheckResponse uses it for both result and msg.
 */
package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

data class CheckResponseResult(
    @SerializedName("error_text")
    val error_text: String
)
