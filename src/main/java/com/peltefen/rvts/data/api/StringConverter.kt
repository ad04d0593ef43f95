/*
 * A Retrofit converter factory that handles only plain String bodies. A String argument is sent as
 * text/plain, and a String result is the whole response body read as text. For any other type both
 * factory methods return null, so Retrofit moves on to the next registered factory. The order of
 * factories therefore decides which converter handles Strings.
 */
package com.peltefen.rvts.data.api

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class StringConverter : Converter.Factory(){

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Compares the exact Type. Generic types such as List<String> arrive as a
        // ParameterizedType and fall through to null.
        if (String::class.java == type)
        {
            return object : Converter<String, RequestBody>{
                override fun convert(value: String): RequestBody {
                    return value.toRequestBody(mediaType)
                }

            }
        }
        return null
    }



    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (String::class.java == type)
        {
            return object : Converter<ResponseBody, String>{
                override fun convert(value: ResponseBody): String {

                    // string() reads the rest of the body into memory and closes it. It decodes
                    // with the charset from Content-Type, or UTF-8 if none is given.
                    return value.string()
                }
            }
        }
        return null
    }


    companion object {
        private val contentType = "text/plain"

        private val seed = 135135

        private val mediaType: MediaType = contentType.toMediaTypeOrNull()!!

        // Low byte of seed
        val seedByte = seed.toByte()

    }

}
