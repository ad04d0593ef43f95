/*
 * Holds three token strings that Gson maps to and from the snake_case JSON keys named in
 * @SerializedName.
 */
package com.peltefen.rvts.data

import com.google.gson.annotations.SerializedName

data class ChangeAccModel(
    @SerializedName("access_token")
    val accessToken:String,
    @SerializedName("auth_token_token")
    val authTokenToken:String,
    @SerializedName("auth_token_time")
    val authTokenTime:String
)
