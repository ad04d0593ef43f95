/*
 * Gson body sending openKey as the JSON field open_key.
 */
package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

data class AuthRequest(
    @SerializedName("open_key")
    val openKey: String
)
