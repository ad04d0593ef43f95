/*
 * Holds one record that Gson builds from JSON, mapping the snake_case link_* keys onto camelCase
 * properties. Unlike ResultBSLA, it is not Serializable.
 */
package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

data class ResultGetPCResponse(
    val id: Int,
    @SerializedName("link_access_level") val  linkAccessLevel: String,
    @SerializedName("link_created") val  linkCreated: String,
    @SerializedName("link_description") val  linkDescription: String ,
    @SerializedName("link_name") val linkName: String,
    @SerializedName("link_photo") val  linkPhoto: String,
    @SerializedName("link_secret_key") val  linkSecretKey: String,
    @SerializedName("link_master_passwd") val  linkMasterPasswd: String,
    @SerializedName("link_secret_key_service") val  linkSecretKeyService: String,
    @SerializedName("link_updated") val  linkUpdated: String)
