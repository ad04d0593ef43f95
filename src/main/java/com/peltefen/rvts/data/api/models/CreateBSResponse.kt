/*
 * Gson reply mapping pc_public_link, response and bs_inner_id onto camelCase Kotlin properties.
 */
package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

data class CreateBSResponse(
    @SerializedName("pc_public_link")
    val pcPublicLink: String,
    @SerializedName("response")
    val response: String,
    @SerializedName("bs_inner_id")
    val bsInnerId: String
)
