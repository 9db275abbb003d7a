/*
 * Suspending job whose run only asks the home activity to initAds.
 */
package app.home

import sticker.ly.activities.HomeActivity

class ConsentWaitJob(private val activity: HomeActivity) {
    suspend fun run() {

            activity.initAds()
    }
}
