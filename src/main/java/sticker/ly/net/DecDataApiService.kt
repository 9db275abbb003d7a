package sticker.ly.net

import converters.JsonConverterFactory

import httpclient.HttpClient

import logging.LoggingInterceptor

import requests.HttpGet
import requests.RequestHeaders

import rest.ApiResponse
import rest.RestClient

import sticker.ly.data.StickersCollectionFile

/**
 * REST interface for the sticker collection index. Paths are relative to the base URL given to
 * create.
 */
interface DecDataApiService {

    @RequestHeaders(
        "Accept: application/json",
        "Content-Type: application/json; charset=UTF-8"
    )
    @HttpGet("dec_packs_v2/StickersCollection.json")
    suspend fun getStickersCollections(): ApiResponse<StickersCollectionFile>

    companion object {

        // Each call builds its own HTTP client with a logging interceptor.
        fun create(baseUrl: String): DecDataApiService {
            val logging = LoggingInterceptor()
            logging.level = 1

            val clientBuilder = HttpClient.Builder()
            clientBuilder.interceptors.add(logging)
            val okHttpClient = HttpClient(clientBuilder)

            val builder = RestClient.Builder()
            builder.baseUrl(ServerUrl.of(baseUrl))
            builder.client = okHttpClient
            builder.addConverterFactory(JsonConverterFactory.create())
            return builder.build()
                .create(DecDataApiService::class.java)
        }
    }
}
