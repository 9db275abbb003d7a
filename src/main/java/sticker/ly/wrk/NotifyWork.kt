/*
 * Builds one notification from three preference strings and posts it under the id from the input
 * data. It then reports success, so the work is never retried.
 */
package sticker.ly.wrk

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import sticker.ly.R

/**
 * The WhatsApp reminder that StickerContentProvider enqueues once show_wa_notification is due.
 * Title, text and icon (a drawable name) are the remote-config values kept under
 * wa_notification_*; the notification id comes in the input data. A tap opens the app.
 */
class NotifyWork(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // An empty or unknown icon name gives identifier 0, which falls back to ic_notification.
        val icon = applicationContext.resources.getIdentifier(
            prefs.getString("wa_notification_icon", ""), "drawable", applicationContext.packageName
        )
        val launch = applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)
        // Posted on the channel with id "Items". Missing title or text preferences give empty
        // strings.
        val notification = NotificationCompat.Builder(applicationContext, "Items")
            .setSmallIcon(if (icon != 0) icon else R.drawable.ic_notification)
            .setContentTitle(prefs.getString("wa_notification_title", ""))
            .setContentText(prefs.getString("wa_notification_text", ""))
            .setContentIntent(PendingIntent.getActivity(applicationContext, 0, launch, PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)
            .build()
        // Without appName_notification_id the id is 15. Posting again with the same id replaces
        // the earlier notification.
        NotificationManagerCompat.from(applicationContext)
            .notify(inputData.getInt("appName_notification_id", 15), notification)
        return Result.success()
    }
}
