/*
 * Posts one tappable notification with the given title and body that opens HomeActivity in a fresh
 * task. On Android 8 and later, the channel is registered on every call before posting;
 * registering an existing channel ID again does not reset the user's settings for it. The
 * notification ID is fixed, so each call replaces the previous notification instead of adding
 * another.
 */
package app.util2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import sticker.ly.R
import sticker.ly.activities.HomeActivity

class UpdateNotifier(
    private val context: Context
) {
    private val channelId = "Items"
	private val notifyId = 3

    fun showNotification(title: String?, body: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
				channelId, "Stickers Updates", NotificationManager.IMPORTANCE_DEFAULT
			)
			channel.description = "Stickers Updates"
			val notificationManager = context.getSystemService(
				Context.NOTIFICATION_SERVICE
			) as NotificationManager
			notificationManager.createNotificationChannel(channel)
		}
		val notifyIntent = Intent(context, HomeActivity::class.java)
		// NEW_TASK with CLEAR_TASK discards any existing task, so a tap starts HomeActivity as a
		// clean root.
		notifyIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and refreshes it.
        // A mutability flag such as FLAG_IMMUTABLE is required on Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
			context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		)
        val notifyBuilder = NotificationCompat.Builder(context, channelId)
		// Auto-cancel removes the notification once it is tapped.
		notifyBuilder.setAutoCancel(true)
        notifyBuilder.setSmallIcon(R.drawable.ic_notification)
        notifyBuilder.setContentTitle(title)
        notifyBuilder.setContentText(body)
        notifyBuilder.setContentIntent(pendingIntent)
        notifyBuilder.priority = NotificationCompat.PRIORITY_DEFAULT
        val notification = notifyBuilder.build()
		val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(notifyId, notification)
    }
}
