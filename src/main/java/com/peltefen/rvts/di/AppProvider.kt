/*
 * Builds the app-wide dependency graph for Hilt. One OkHttp client setup has 30-second timeouts,
 * header-only logging and a pass-through interceptor, and it feeds the single Retrofit instance.
 * That Retrofit instance in turn produces the Api implementation. Context, Resources and the
 * SharedPreferencesManager all come from the application context and are singletons, so every
 * holder shares one instance.
 */
package com.peltefen.rvts.di

import android.content.Context
import android.content.res.Resources
import com.peltefen.rvts.data.api.Api
import com.peltefen.rvts.data.api.StringConverter
import com.peltefen.rvts.data.managers.SharedPreferencesManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppProvider {
    private val client: OkHttpClient.Builder = OkHttpClient.Builder().apply {
            val logging = HttpLoggingInterceptor().apply {
                // Bodies carry keys and passwords, so only the lines and headers are logged, and the
                // Authorization header value is hidden.
                level = HttpLoggingInterceptor.Level.HEADERS
                redactHeader("Authorization")
            }
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            connectTimeout(30, TimeUnit.SECONDS)
            addInterceptor(logging)
            // Rebuilds the request without changes and passes it on. peekBody copies up to 1024 *
            // 1024 = 1,048,576 bytes of the response body into a separate buffer, so the response
            // returned here still has its whole body for the converters.
            addInterceptor { chain: Interceptor.Chain ->
                var request: Request = chain.request()
                val builder = request.newBuilder()

                request = builder.build()
                val response = chain.proceed(request)

                response.peekBody(1024L * 1024L)
                response
            }
    }

    @Provides
    @Singleton
    fun provideContext(@ApplicationContext app: Context): Context = app
    @Singleton
    @Provides
    fun provideResources(@ApplicationContext app: Context): Resources =
            app.resources

    @Provides
    @Singleton
    fun provideRetrofit():Retrofit {
        // The base URL can be overridden with the rvts.base.url system property. StringConverter
        // is registered before the Gson converter, and Retrofit asks converters in order, so
        // StringConverter gets the first chance at each type and Gson handles the rest.
        val builder = Retrofit.Builder()
                .baseUrl (System.getProperty("rvts.base.url", "https://iot.service.example/backend/"))
            .addConverterFactory(StringConverter())
                .apply {
                client.build().let { client(it) }
                addConverterFactory(GsonConverterFactory.create())
            }

        return builder.build()
    }


    @Provides
    @Singleton
    fun provideApi(retrofit: Retrofit): Api = retrofit.create(Api::class.java)

    @Provides
    @Singleton
    fun provideSharedPreferencesHelper(@ApplicationContext app: Context): SharedPreferencesManager = SharedPreferencesManager(app)

}
