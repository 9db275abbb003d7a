/*
 * Sets a User-Agent header on each request that describes the process, package, app version,
 * Android release, language and device. Any exception from building or sending the request is
 * turned into a synthetic HTTP 400 response with a readable message. Because of this, callers see
 * connection failures as unsuccessful responses, not as thrown exceptions.
 */
package sticker.ly.net

import android.content.Context
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import okio.Buffer
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class UserAgentInterceptor(private val simLang: String, val lang: String, val context: Context) : Interceptor
{
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        try {
            val requestBuilder = original.newBuilder()
            val processName = context.applicationInfo.processName
            val packageName = context.applicationInfo.packageName
            val appVersion = "sticker.ly WASticker 2.0.8"
            val build = 80
            val androidRelease = Build.VERSION.RELEASE
            val langCode = lang.replace("_", "-")
            // An empty simLang is shown as NULL in the occ- slot.
            val simCode = if (simLang.isEmpty()) "NULL" else simLang
            val device = Build.MODEL
            // For example, with process and package p, release 13, lang "en" and model M, the
            // result is "p/p/sticker.ly/sticker.ly WASticker 2.0.8/80  (Linux; U; Android 13; en;
            // occ-en; M)", with two spaces before the parenthesis.
            val userAgentHeader =
                "$processName/$packageName/sticker.ly/$appVersion/$build  (Linux; U; Android $androidRelease; $langCode; occ-$simCode; $device)"

            String.format("%s/%s (Linux; U; Android %s; %s; occ-%s; %s)", "sticker.ly", appVersion, androidRelease, lang.replace("_", "-"), simCode, device)

            // header replaces any existing User-Agent value instead of adding a second one.
            requestBuilder.header("User-Agent", userAgentHeader)

            val request: Request = requestBuilder.build()
            return chain.proceed(request)
        } catch (e: Exception) {
            // SocketTimeoutException, UnknownHostException and ConnectionShutdownException are all
            // IOException subtypes. They must be matched before the IOException branch, or they
            // would get its generic message.
            val msg = when (e) {
                is SocketTimeoutException -> {
                    "Timeout - Please check your internet connection"
                }
                is UnknownHostException -> {
                    "Unable to make a connection. Please check your internet"
                }
                is ConnectionShutdownException -> {
                    "Connection shutdown. Please check your internet"
                }
                is IOException -> {
                    "Server is unreachable, please try again later."
                }
                else -> {
                    // If the exception has no message, this gives the text "null".
                    e.message.toString()
                }
            }
            // The body is the exception's toString wrapped in braces.
            val bodyString = "{$e}"
            val body = Buffer().writeString(bodyString, Charsets.UTF_8)

            // Code 400 makes Retrofit's isSuccessful false. PacksRepository then reports this
            // message in its exception text.
            return Response.Builder()
                .request(original)
                .protocol(Protocol.HTTP_1_1)
                .code(400)
                .message(msg)
                .body(body.asResponseBody(null, body.size))
                .build()
        }
    }


}
