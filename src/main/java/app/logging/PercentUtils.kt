/*
 * Passes both strings unchanged to Log.d, at debug priority.
 */
package app.logging

import android.util.Log

/** Debug log lines of the pack jobs (tag, message). */
object PercentUtils {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
