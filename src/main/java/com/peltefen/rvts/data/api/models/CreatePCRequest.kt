package com.peltefen.rvts.data.api.models

import com.google.gson.annotations.SerializedName

/**
 * Gson writes ipAddr as ip_addr; neither value can be null when built.
 */
data class CreatePCRequest(
    //Обязательно
    //open_key Строка
    //ip_addr ip адрес
    @SerializedName("open_key") val openKey: String,
    @SerializedName("ip_addr") val ipAddr: String
)
