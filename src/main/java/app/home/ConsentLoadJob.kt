/*
 * Suspending job whose run simply calls the home activity's initAds.
 */
package app.home

import sticker.ly.activities.HomeActivity

class ConsentLoadJob(private val activity: HomeActivity) {
    suspend fun run() {
        activity.initAds()
    }
}
