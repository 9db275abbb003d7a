/*
 * Runs setup once per stored version: it first records total device memory and loads preferences,
 * then, unless the stored VERSION_CODE already equals 80, resets migration and usage flags,
 * schedules the notification, creates its channel, stores 80 and rebuilds the pack-delete trigger.
 * Each stage returns early on an exception, so a failure before VERSION_CODE is stored leaves it
 * unset and the setup runs again next time.
 */
package app.home

import android.app.ActivityManager
import android.content.Context
import app.util2.AppHelper
import sticker.ly.activities.HomeActivity

class SettingsInitJob(private val activity: HomeActivity, private val context: Context){
    suspend fun run() {
        val repo = activity.setting
        val activityManager = activity.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // totalMem is in bytes, so dividing by 1024*1024 stores megabytes, e.g. 4294967296 bytes
        // gives 4096.
        AppHelper.setLongPref(activity,"mem",memoryInfo.totalMem/(1024*1024))

        repo.fetchInitialPreferences()

        if( AppHelper.getIntPref(context,"VERSION_CODE",0)==80){
            return
        }

        try {

            repo.updateMigrated(false)
        }catch (_:Exception){
            return
        }

        try {
            AppHelper.setIntPref(activity,"decVer",0)
            try {
                AppHelper.setIntPref(activity,"vIncrementUse",0)
            }catch (_: Exception){

            }
            var usage = repo.daysUsed()
            if( usage==0){
                repo.setDaysUsed(0)
            }
            usage = repo.daysUsed()
            // show is true only when daysUsed is 2 or more, e.g. 1 gives false.
            val show = usage > 1
            repo.updateShowInvite(show)
        }catch (_:Exception){
            return
        }

        try {
            AppHelper.scheduleWaNotification(context)
            val app = activity.applicationContext
            activity.createNotificationChannel2(app)
            AppHelper.setIntPref(context,"VERSION_CODE",80)
            // execSQL runs only one statement per call, so the trigger is dropped and recreated separately
            val db = activity.db.openHelper.writableDatabase
            db.execSQL("DROP TRIGGER deletePackTrg")
            db.execSQL("CREATE TRIGGER deletePackTrg AFTER DELETE ON StickerPack BEGIN DELETE from Sticker where packid= OLD.identifier and isFavorite=0; END")

        }catch (_:Exception){
            return
        }

    }
}
