/*
 * Fetches the details of one pack through the API service on the injected dispatcher. Every
 * failure is folded into a null result.
 */
package sticker.ly.net

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PacksRepository(
    private val ioDispatcher: CoroutineDispatcher,
    context: Context
) {
    val service: StickersApiService =
        StickersApiService.create(context.resources.configuration.locale.language, context)

    /**
     * runCatching catches a thrown network error, a non-2xx status and a missing body alike, and
     * getOrNull turns each into null, so callers cannot tell these cases apart.
     */
    suspend fun getPackInfo(identifier: String?): PackInfoResult? {
        return withContext(ioDispatcher) {
            kotlin.runCatching {
                val token = ""
                val response = service.packInfo(PackInfoRequest(identifier, "sticker.ly", token)) ?: throw Exception("Err")
                if (response.isSuccessful()) {
                    response.body() ?: throw Exception("Err")
                } else {
                    // The status and message come from the raw OkHttp response. The exception text
                    // built from them is dropped by getOrNull.
                    val errorCode = response.raw().code
                    val errorMessage = response.raw().message
                    throw Exception("Response code $errorCode: Message: $errorMessage")
                }
            }.getOrNull()
        }
    }
}
