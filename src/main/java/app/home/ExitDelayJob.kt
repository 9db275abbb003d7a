/*
 * Waits 1.5 seconds, then runs the exit fade on the main thread; any throwable, including
 * cancellation, is swallowed.
 */
package app.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import sticker.ly.activities.HomeActivity

class ExitDelayJob(private val activity: HomeActivity){
    suspend fun run() {
        try {
            delay(1500)
            withContext(Dispatchers.Main) {
                ExitFadeJob(activity).run()
            }
        } catch (_: Throwable) {
        }
    }
}
