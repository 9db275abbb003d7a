/*
 * Declares a Retrofit service that fetches the sticker collection JSON with one suspend GET.
 * create builds it on an OkHttp client that logs each call at basic level and parses bodies with
 * Gson. The request path is resolved against the base URL passed to create, after it goes through
 * ServerUrl.of.
 */
package sticker.ly.net

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Headers

import sticker.ly.data.StickersCollectionFile

interface DecDataApiService {

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json; charset=UTF-8"
    )
    /**
     * Returning Response means HTTP error codes do not throw; callers check the status and a body
     * that may be null.
     */
    @GET("dec_packs_v2/StickersCollection.json")
    suspend fun getStickersCollections(): Response<StickersCollectionFile>

    companion object {

        fun create(baseUrl: String): DecDataApiService {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BASIC

            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.interceptors().add(logging)
            val okHttpClient = clientBuilder.build()

            val builder = Retrofit.Builder()
            builder.baseUrl(ServerUrl.of(baseUrl))
            builder.client(okHttpClient)
            builder.addConverterFactory(GsonConverterFactory.create())
            return builder.build()
                .create(DecDataApiService::class.java)
        }
    }
}
