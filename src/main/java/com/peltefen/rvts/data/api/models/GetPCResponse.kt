/*
 * Without SerializedName, Gson matches the JSON keys response and result literally.
 */
package com.peltefen.rvts.data.api.models

data class GetPCResponse(
    val response: String,
    val result: ResultGetPCResponse
)
