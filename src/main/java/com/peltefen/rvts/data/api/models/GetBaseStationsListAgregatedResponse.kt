/*
 * Gson reply with a ResultBSLA list, response and search_key; Java serialization of it works only
 * if ResultBSLA is Serializable too.
 */
package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetBaseStationsListAgregatedResponse(
    //Cписок данных о базовых станциях, с агрегированием
    @SerializedName("response")
    val response: String,
    @SerializedName("result")
    val result: List<ResultBSLA>,
    @SerializedName("search_key")
    val search_key: String
):Serializable
