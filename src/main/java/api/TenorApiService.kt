/*
 * Retrofit turns each method into a GET against the base URL set where the service is built, and
 * every parameter is sent as a query value. The two GIF calls suspend and return the raw Response,
 * so callers can check the HTTP status themselves. getCategories returns a Call that the caller
 * must execute or enqueue.
 */
package api

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sticker.ly.tenor.data.TenorCategoriesResponse
import sticker.ly.tenor.data.TenorGifsResponse
import tenor.TenorConfig

/** Tenor API v2: featured GIFs, search and categories, with the keys the packs service hands over. */
interface TenorApiService {
    @GET("v2/featured")
    suspend fun getGifs(
        @Query("pos") pos: String,
        @Query("key") key: String = TenorConfig.apiKey,
        @Query("client_key") clientKey: String = TenorConfig.clientKey
    ): Response<TenorGifsResponse>

    @GET("v2/search")
    suspend fun searchGifs(
        @Query("q") searchTerm: String,
        @Query("pos") pos: String,
        @Query("key") key: String = TenorConfig.apiKey,
        @Query("client_key") clientKey: String = TenorConfig.clientKey
    ): Response<TenorGifsResponse>

    /**
     * There are no defaults here: every value, including both keys, comes from the caller.
     */
    @GET("v2/categories")
    fun getCategories(
        @Query("type") type: String,
        @Query("contentfilter") contentFilter: String,
        @Query("locale") locale: String,
        @Query("country") country: String,
        @Query("key") key: String,
        @Query("client_key") clientKey: String
    ): Call<TenorCategoriesResponse>
}
