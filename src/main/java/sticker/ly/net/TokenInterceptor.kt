/*
 * Adds a Firebase ID token as a bearer Authorization header to each outgoing request. If no user
 * is signed in, it signs in anonymously first. Both steps block the OkHttp calling thread for up
 * to 20 seconds each through Tasks.await. Any failure sends the request on without the header.
 */
package sticker.ly.net

import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class TokenInterceptor : Interceptor {
    private fun getUser(): FirebaseUser? {
        // Anonymous sign-in happens only when there is no current user. Later requests reuse that
        // signed-in user.
        val user = if (FirebaseAuth.getInstance().currentUser == null) {
            Tasks.await(FirebaseAuth.getInstance().signInAnonymously(), 20, TimeUnit.SECONDS).user
        } else {
            FirebaseAuth.getInstance().currentUser
        }
        return user
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var original = chain.request()
        try {
            val user = getUser()
            if (user != null) {
                // With forceRefresh false, Firebase returns a cached token unless that token has
                // expired.
                val token = Tasks.await(user.getIdToken(false), 20, TimeUnit.SECONDS).token

                val requestBuilder = original.newBuilder()
                requestBuilder.addHeader("Authorization", "Bearer $token")
                original = requestBuilder.build()
            }
            return chain.proceed(original)
        } catch (e: Exception) {
            // A timed-out or failed sign-in or token fetch ends up here, and the original request
            // is sent unchanged.
            return chain.proceed(original)
        }
    }
}
