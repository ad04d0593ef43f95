/*
 * Gson reply holding the response string, with link_id mapped to linkId.
 */
package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

data class CreatePCResponse(
    @SerializedName("response") val response: String,
    @SerializedName("link_id") val linkId: String
)
