/*
 * Uploads a sensor image as a multipart part after reading the whole stream into memory. The call
 * is enqueued asynchronously, so this function returns before the upload finishes, and the result
 * is only logged, never returned to callers.
 */
package com.peltefen.rvts.ui.screens.settings

import com.peltefen.rvts.data.api.models.CheckResponse
import com.peltefen.rvts.utils.LoggingUtil
import java.io.InputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal suspend fun SettingsViewModel.uploadSensorImageRequest(sensorID:String, inputStream:InputStream) {

    LoggingUtil.i("uploadSiImage","in uploadSiImage")

    // Build the multipart image part and upload it to the API
    val imageRequestBody = RequestBody.create("image/*".toMediaTypeOrNull(), inputStream.readBytes())
    // For sensor ID S12, both the form field name and the file name become S12.jpg.
    val body = MultipartBody.Part.createFormData("$sensorID.jpg", "$sensorID.jpg", imageRequestBody)

    // A stored auth token is required here; if it is null, the !! throws before any request is
    // made.
    val call = api.uploadSensorImage("Bearer ${sharedPreferencesManager.authToken!!.token}", body)
    call.enqueue(object : Callback<CheckResponse?>
    {
        override fun onResponse(call: Call<CheckResponse?>, response: Response<CheckResponse?>)
        {
            if (response.isSuccessful) {
                LoggingUtil.i("uploadResponse", response.body().toString())
            }
            else
                LoggingUtil.i("uploadResponse", "error")
        }

        override fun onFailure(call: Call<CheckResponse?>, t: Throwable) {
            LoggingUtil.e("uploadResponse", "onFailure")
        }
    })
}
