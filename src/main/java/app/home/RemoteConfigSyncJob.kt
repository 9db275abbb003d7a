/*
 * Copies remote config values into local storage: after loading saved preferences on the settings
 * object, it stores three notification strings as string preferences and passes the storage
 * bucket, pack root and auto-crop flag to the settings updaters.
 */
package app.home

import app.util2.AppHelper
import sticker.ly.activities.HomeActivity

class RemoteConfigSyncJob(private val activity: HomeActivity){
    suspend fun run() {
        // Inside this block, unqualified calls such as fetchInitialPreferences and updatePackRoot
        // go to activity.setting.
        with(activity.setting) {
            fetchInitialPreferences()
            AppHelper.setStringPref(
                activity,
                "wa_notification_title",
                activity.remoteConfig.getString("wa_notification_title")
            )
            AppHelper.setStringPref(
                activity,
                "wa_notification_text",
                activity.remoteConfig.getString("wa_notification_text")
            )
            AppHelper.setStringPref(
                activity,
                "wa_notification_icon",
                activity.remoteConfig.getString("wa_notification_icon")
            )
            updateStorageBucket(activity.remoteConfig.getString("storage_bucket"))
            updatePackRoot(activity.remoteConfig.getString("pack_root"))
            val crop = activity.remoteConfig.getBoolean("auto_crop_enabled")

            updateAutoCropEnabled(crop)
        }
    }
}
