/*
 * Declares the Retrofit service for the backend. Each suspend method maps to one HTTP verb and
 * relative path, and Retrofit builds the request from the Authorization header, query parameters
 * or JSON body named in the annotations. It hands back the raw Response, so callers check the
 * status and body themselves. Most calls send the token and an ip_addr together with an open_key
 * or an outer id. auth, getAuthMobile, createPC and getHealthCheck send no Authorization header.
 * uploadSensorImage returns a Call instead of suspending, so it must be executed or enqueued.
 */
package com.peltefen.rvts.data.api

import com.peltefen.rvts.data.api.models.AuthRequest
import com.peltefen.rvts.data.api.models.AuthResponse
import com.peltefen.rvts.data.api.models.CheckResponse
import com.peltefen.rvts.data.api.models.CreateBSResponse
import com.peltefen.rvts.data.api.models.CreatePCRequest
import com.peltefen.rvts.data.api.models.CreatePCResponse
import com.peltefen.rvts.data.api.models.CreateSIResponse
import com.peltefen.rvts.data.api.models.GetAuthMobileResponse
import com.peltefen.rvts.data.api.models.GetBaseStationsListAgregatedResponse
import com.peltefen.rvts.data.api.models.GetNotificationHistoryResponse
import com.peltefen.rvts.data.api.models.GetPCResponse
import com.peltefen.rvts.data.api.models.GetSIResponse
import com.peltefen.rvts.data.api.models.GetSensorsListAgregatedResponse
import com.peltefen.rvts.data.api.models.HealthCheck
import com.peltefen.rvts.data.api.models.SetMobileResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming

interface Api {

    /**
     * The station id is a String here, while createBS, getBS and deleteBS take an Int. Both go
     * into the query as the same decimal text.
     */
    @PUT("bs")
    suspend fun updateBS(
        @Header("Authorization") authorization: String,
        @Query("outer_bsid") outerBsId: String,
        @Query("ip_addr") ipAddr: String
    ): Response<CheckResponse>

    /**
     * Keys are sent exactly as written, and they mix snake_case with camelCase. createSI spells
     * the alert and working-time keys in snake_case, so the same value goes out under a different
     * name in each call. Null Ints are left out of the URL, and Booleans go out as true or false.
     */
    @PUT("si")
    suspend fun updateSI(
        @Header("Authorization") authorization: String,
        @Query("outer_sid") outerSId: String,
        @Query("ip_addr") ipAddr: String,
        @Query("unm_min_sensor_value") unmMinSensorValue: Int,
        @Query("com_period") comPeriod: Int,
        @Query("temp_period_value") tempPeriodValue: Int,
        @Query("temp_hysteresis_value") tempHysteresisValue: Int,
        @Query("temp_min_sensor_value") tempMinSensorValue: Int?,
        @Query("temp_max_sensor_value") tempMaxSensorValue: Int?,
        @Query("tempMinAlertValue") tempMinAlertValue: Int?,
        @Query("tempMaxAlertValue") tempMaxAlertValue: Int?,
        @Query("humidMinAlertValue") humidMinAlertValue: Int?,
        @Query("humidMaxAlertValue") humidMaxAlertValue: Int?,
        @Query("workingTimeEnd") workingTimeEnd: Int?,
        @Query("workingTimeStart") workingTimeStart: Int?,
        @Query("selectedStateHumid") selectedStateHumid: Boolean,
        @Query("selectedStateTemp") selectedStateTemp: Boolean,
        @Query("selectedStatePeriodTemp") selectedStatePeriodTemp: String,
        @Query("sensor_time") sensorTime: Int
    ): Response<CheckResponse>

    /**
     * Looks up the profile by open_key. It is the read side of createPC and updatePC.
     */
    @GET("pc")
    suspend fun getPC(
        @Header("Authorization") authorization: String,
        @Query("open_key") openKey: String,
        @Query("ip_addr") ipAddr: String
    ): Response<GetPCResponse>

    /**
     * This is the only write call that sends a JSON body and no token. CreatePCRequest is
     * serialized by whichever converter the Retrofit instance has for it, because StringConverter
     * returns null for non-String types.
     */
    @POST("pc")
    suspend fun createPC(
        @Body requestBody: CreatePCRequest
    ): Response<CreatePCResponse>

    /**
     * The link_* arguments default to null, and Retrofit drops null query parameters. Callers
     * therefore send only the fields they pass, e.g. just p_name.
     */
    @PUT("pc")
    suspend fun updatePC(
        @Header("Authorization") TOKEN: String,
        @Query("open_key") openKey: String,
        @Query("link_master_passwd") linkMasterPasswd: String? = null,
        @Query("link_name") p_name: String? = null,
        @Query("link_access_level") rights: String? = null,
        @Query("link_photo") linkPhoto: String? = null,
        @Query("link_description") p_description: String? = null,
        @Query("ip_addr") user_ip: String
    ): Response<CreatePCResponse>

    @POST("auth")
    suspend fun auth(@Body requestBody: AuthRequest): Response<AuthResponse>

    /**
     * Sends no token; auth_id alone identifies the request. setMobile later binds the same auth_id
     * to a link_id, and that call does require a token.
     */
    @GET("get_auth_mobile")
    suspend fun getAuthMobile(
        @Query("auth_id") auth_id: String
    ): Response<GetAuthMobileResponse>

    @GET("set_mobile")
    suspend fun setMobile(
        @Header("Authorization") authorization: String,
        @Query("auth_id") auth_id: String,
        @Query("link_id") link_id: String
    ): Response<SetMobileResponse>

    /**
     * attachFcm and detachFcm take identical parameters and differ only in the HTTP verb (POST
     * versus DELETE on fcm).
     */
    @POST("fcm")
    suspend fun attachFcm(
        @Header("Authorization") authorization: String,
        @Query("open_key") openKey: String,
        @Query("token_id") tokenId: String,
        @Query("token_type") tokenType: String,
        @Query("ip_addr") ipAddr: String
    ): Response<CheckResponse>

    @DELETE("fcm")
    suspend fun detachFcm(
        @Header("Authorization") authorization: String,
        @Query("open_key") openKey: String,
        @Query("token_id") tokenId: String,
        @Query("token_type") tokenType: String,
        @Query("ip_addr") ipAddr: String
    ): Response<CheckResponse>

    @Streaming
    @GET("sd_graphs2")
    suspend fun getSensorGraphs(
        @Header("Authorization") authorization: String,
        @Query("outer_sid") outerSid: Int,
        @Query("link_id") linkId: String
    ): Response<String>

    /**
     * Returns the aggregated station list for the profile given by open_key.
     * getSensorsListAgregated does the same for sensors.
     */
    @GET("bs_agregated")
    suspend fun getBaseStationsListAgregated(
        @Header("Authorization") authorization: String,
        @Query("open_key") openKey: String,
        @Query("ip_addr") ipAddr: String
    ): Response<GetBaseStationsListAgregatedResponse>

    @GET("si_agregated")
    suspend fun getSensorsListAgregated(
        @Header("Authorization") authorization: String,
        @Query("open_key") openKey: String,
        @Query("ip_addr") ipAddr: String
    ): Response<GetSensorsListAgregatedResponse>

    /**
     * outer_sid is an Int here, while updateSI and updateSensorName send it as a String. Both
     * produce the same decimal text in the query.
     */
    @GET("si")
    suspend fun getSI(
        @Header("Authorization") authorization: String,
        @Query("outer_sid") outerSId: Int,
        @Query("ip_addr") ipAddr: String
    ): Response<GetSIResponse>

    @GET("bs")
    suspend fun getBS(
        @Header("Authorization") authorization: String,
        @Query("outer_bsid") outerBsId: Int,
        @Query("ip_addr") ipAddr: String,
    ): Response<GetSIResponse>

    /**
     * Registers a sensor under open_key. Every nullable argument passed as null is dropped from
     * the query. Unlike updateSI, temp_hysteresis_value may be null here, and the call sends no
     * sensor_time, period state or temperature state.
     */
    @POST("si")
    suspend fun createSI(
        @Header("Authorization") authorization: String,
        @Query("open_key") openKey: String,
        @Query("outer_sid") outerSId: Int,
        @Query("ip_addr") ipAddr: String,
        @Query("unm_min_sensor_value") unmMinSensorValue: Int,
        @Query("com_period") comPeriod: Int,
        @Query("temp_min_sensor_value") tempMinSensorValue: Int?,
        @Query("temp_max_sensor_value") tempMaxSensorValue: Int?,
        @Query("temp_hysteresis_value") tempHysteresisValue: Int?,
        @Query("temp_min_alert_value") tempMinAlertValue: Int?,
        @Query("temp_max_alert_value") tempMaxAlertValue: Int?,
        @Query("humid_min_alert_value") humidMinAlertValue: Int?,
        @Query("humid_max_alert_value") humidMaxAlertValue: Int?,
        @Query("working_time_end") workingTimeEnd: Int?,
        @Query("working_time_start") workingTimeStart: Int?,
        @Query("selectedStateHumid") selectedStateHumid: Boolean
    ): Response<CreateSIResponse>

    /**
     * Creates a station under the profile given by open_key. The ids are Ints here, but linkPCtoBS
     * sends the station id as a String.
     */
    @POST("bs")
    suspend fun createBS(
        @Header("Authorization") authorization: String,
        @Query("open_key") openKey: String,
        @Query("outer_bsid") outerBsId: Int,
        @Query("ip_addr") ipAddr: String
    ): Response<CreateBSResponse>

    /**
     * The station id goes out as String here (the sensor id likewise in linkPCtoSI), while
     * linkBStoSI takes both as Int.
     */
    @POST("linkpcbs")
    suspend fun linkPCtoBS(
        @Header("Authorization") authorization: String,
        @Query("open_key") openKey: String,
        @Query("outer_bsid") outerBsId: String,
        @Query("ip_addr") ipAddr: String
    ): Response<CheckResponse>

    @POST("linkpcsi")
    suspend fun linkPCtoSI(
        @Header("Authorization") authorization: String,
        @Query("open_key") openKey: String,
        @Query("outer_sid") outerSId: String,
        @Query("ip_addr") ipAddr: String
    ): Response<CheckResponse>

    /**
     * Sends no open_key; the station and the sensor are tied together by their outer ids alone.
     */
    @POST("linkbssi")
    suspend fun linkBStoSI(
        @Header("Authorization") authorization: String,
        @Query("outer_bsid") outerBsId: Int,
        @Query("outer_sid") outerSId: Int,
        @Query("ip_addr") ipAddr: String
    ): Response<CheckResponse>

    /**
     * Deletion goes by outer id and ip_addr only; no open_key is sent. deleteBS works the same
     * way.
     */
    @DELETE("si")
    suspend fun deleteSI(
        @Header("Authorization") authorization: String,
        @Query("outer_sid") outerSId: Int,
        @Query("ip_addr") ipAddr: String
    ): Response<CheckResponse>

    @DELETE("bs")
    suspend fun deleteBS(
        @Header("Authorization") authorization: String,
        @Query("outer_bsid") outerBsId: Int,
        @Query("ip_addr") ipAddr: String
    ): Response<CheckResponse>

    /**
     * Takes no header or parameters, so it can be called without any token.
     */
    @GET("healthcheck")
    suspend fun getHealthCheck(): Response<HealthCheck>

    /**
     * limit and offset page through the history. For example, limit=20 with offset=40 requests
     * entries 41 to 60, the third page of 20.
     */
    @GET("alerts_history")
    suspend fun getNotificationsHistory(
        @Header("Authorization") authorization: String,
        @Query("open_key") openKey: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<GetNotificationHistoryResponse>

    /**
     * Uses the same PUT si path as updateSI, but the query carries only the id, name, description
     * and ip_addr.
     */
    @PUT("si")
    suspend fun updateSensorName(
        @Header("Authorization") authorization: String,
        @Query("outer_sid") outerSId: String,
        @Query("sensor_name") sensorName: String,
        @Query("sensor_descr") sensorDescr: String,
        @Query("ip_addr") ipAddr: String
    ): Response<CheckResponse>

    /**
     * Not a suspend function: the returned Call sends nothing until execute() or enqueue() is
     * called. The photo part carries its own form name and content type, and no sensor id goes in
     * the query.
     */
    @Multipart
    @POST("upload_si")
    fun uploadSensorImage(
        @Header("Authorization") authorization: String,
        @Part photo: MultipartBody.Part,
    ): Call<CheckResponse>

    companion object{
        // The trailing slash matters: it makes Retrofit append relative paths such as "bs" to the
        // base path instead of replacing its last segment.
        const val BASE_URL = "https://api.example/backend/"
    }
}
