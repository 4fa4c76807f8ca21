/*
 * Creates the HTTP plumbing: an OkHttpClient with logging and timeouts, a Retrofit for the
 * accounts service built on that client, and the two API interfaces. provideUserApi needs the
 * Retrofit from provideRetrofit passed in, while provideArticleApi builds its own.
 */
package app.di

import retrofit2.Retrofit
import config.NetworkConstants
import api.ApiConstants
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import api.ArticleApi
import api.UserApi
import java.util.concurrent.TimeUnit

object NetworkModule {
    fun provideHttpClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        // BASIC logs only the request and response lines, not headers or bodies.
        logging.level = HttpLoggingInterceptor.Level.BASIC

        // One value, in seconds, bounds connecting, reading and writing, each on its own.
        return OkHttpClient.Builder()
            .connectTimeout(NetworkConstants.TIMEOUT_REQUEST.toLong(), TimeUnit.SECONDS)
            .readTimeout(NetworkConstants.TIMEOUT_REQUEST.toLong(), TimeUnit.SECONDS)
            .writeTimeout(NetworkConstants.TIMEOUT_REQUEST.toLong(), TimeUnit.SECONDS)
            .addInterceptor(logging)
            .build()
    }

    fun provideArticleApi(): ArticleApi {
        // No client is set here, so this Retrofit uses its own default OkHttpClient, without the
        // logging or timeouts above. The appended slash meets Retrofit's rule that a base URL end
        // in one.
        return Retrofit.Builder()
            .baseUrl(ApiConstants.BASE_URL + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ArticleApi::class.java)
    }

    /**
     * The accounts service's Retrofit, on the client above.
     */
    fun provideRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(provideHttpClient())
            .baseUrl("https://accounts.api.publisher.example/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun provideUserApi(retrofit: Retrofit): UserApi {
        return retrofit.create(UserApi::class.java)
    }
}
