/*
 * Declares the API as JSON POST endpoints and builds the client that every call goes through. Each
 * suspend function returns the Retrofit Response as it is, so callers must check the status and
 * body themselves. create builds an OkHttp chain of application interceptors, which run in the
 * order they are added: logging, decompression, the User-Agent header, then the bearer token. Gson
 * converts the request and response bodies.
 */
package sticker.ly.net

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import sticker.ly.data.DataModel
import sticker.ly.data.EmotionStickersDataModel
import sticker.ly.data.EmotionsDataModel
import sticker.ly.data.EmotionsRequestDataModel
import sticker.ly.data.GetPacksOfCatDataModel
import sticker.ly.data.PacksListDataModel
import sticker.ly.data.SearchDataModel
import sticker.ly.data.StickersDataModel
import java.util.concurrent.TimeUnit

interface StickersApiService {
    @POST("EmotionStickers")
    @Headers("Accept: application/json", "Content-Type: application/json; charset=UTF-8")
    suspend fun emotionStickers(@Body data: EmotionStickersDataModel): Response<StickersDataModel>

    @POST("Emotions")
    @Headers("Accept: application/json", "Content-Type: application/json; charset=UTF-8")
    suspend fun emotions(@Body data: EmotionsRequestDataModel): Response<EmotionsDataModel>

    @POST("PacksOfCat")
    @Headers("Accept: application/json", "Content-Type: application/json; charset=UTF-8")
    suspend fun getPacksOfCat(@Body data: GetPacksOfCatDataModel): Response<DataModel>

    /**
     * Takes the same request and response types as getPacksOfCat. Only the endpoint path differs.
     */
    @POST("PagingPacksOfCat")
    @Headers("Accept: application/json", "Content-Type: application/json; charset=UTF-8")
    suspend fun getPagingPacksOfCat(@Body data: GetPacksOfCatDataModel): Response<DataModel>

    @POST("PackInfo")
    @Headers("Accept: application/json", "Content-Type: application/json; charset=UTF-8")
    suspend fun packInfo(@Body data: PackInfoRequest): Response<PackInfoResult>

    /**
     * Reuses the emotions request model as its body.
     */
    @POST("packsList")
    @Headers("Accept: application/json", "Content-Type: application/json; charset=UTF-8")
    suspend fun packsList(@Body data: EmotionsRequestDataModel): Response<PacksListDataModel>

    @POST("Search")
    @Headers("Accept: application/json", "Content-Type: application/json; charset=UTF-8")
    suspend fun search(@Body data: SearchDataModel): Response<DataModel>

    companion object {
        // lang is passed as both constructor arguments of UserAgentInterceptor. The header's occ-
        // slot and its language slot therefore carry the same value.
        fun create(lang: String, context: Context): StickersApiService {
            // Logging is added first, so it sees each request before later interceptors add the
            // User-Agent and Authorization headers.
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BASIC //BODY - for more details

            val httpClient = OkHttpClient.Builder().apply {
                interceptors().add(logging)
                interceptors().add(app.http.DecompressionInterceptor.DECOMPRESSING)
                // This sits before TokenInterceptor, so its catch also covers exceptions thrown by
                // token handling and by the network call. It turns them into a synthetic 400
                // response, which the logging interceptor then records.
                interceptors().add(UserAgentInterceptor(lang, lang, context))
                interceptors().add(TokenInterceptor())
                // Only the connect timeout is raised. Read and write timeouts keep OkHttp's
                // defaults.
                connectTimeout(60, TimeUnit.SECONDS)
            }.build()

            val retrofit = Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://api.packs-service.example/"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            // Retrofit generates an implementation of this interface that is backed by the client
            // above.
            return retrofit.create(StickersApiService::class.java)
        }
    }
}
