/*
 * Holds an aggregated sensor list with its response string and search key; Serializable lets the
 * object pass through Java serialization.
 */
package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetSensorsListAgregatedResponse(
    @SerializedName("response")
    val response: String,
    @SerializedName("result")
    val result: List<ResultSILA>,
    @SerializedName("search_key")
    val search_key: String
) : Serializable
