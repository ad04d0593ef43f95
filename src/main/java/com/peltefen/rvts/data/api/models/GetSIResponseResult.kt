/*
 * Wraps the result's optional error text, which is null when the reply omits it.
 */
package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

data class GetSIResponseResult(
    @SerializedName("error_text")
    val errorText: String?
)
