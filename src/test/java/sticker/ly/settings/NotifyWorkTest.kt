package sticker.ly.settings

import android.app.Notification
import android.app.NotificationManager
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.ListenableWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sticker.ly.R
import sticker.ly.util.ReminderWorker
import sticker.ly.wrk.NotifyWork

@RunWith(RobolectricTestRunner::class)
class NotifyWorkTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun run(icon: String): Notification {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("wa_notification_title", "New stickers")
            .putString("wa_notification_text", "Add them to WhatsApp")
            .putString("wa_notification_icon", icon).commit()
        // the input the provider's show_wa_notification path builds
        val input = Data.Builder().putAll(mapOf<String, Any?>("appName_notification_id" to 15)).build()
        assertEquals(ListenableWorker.Result.success(), NotifyWork(app, workerParams(input)).doWork())
        return shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(15)
    }

    @Test
    fun postsRemoteConfigReminderOnItemsChannel() {
        val n = run("setting_red_dot")
        assertEquals("Items", n.channelId)
        assertEquals("New stickers", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Add them to WhatsApp", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(R.drawable.setting_red_dot, n.smallIcon.resId)
        // a tap opens the launcher activity
        assertEquals("sticker.ly.activities.HomeActivity", shadowOf(n.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun unknownIconNameFallsBackToAppIcon() {
        assertEquals(R.drawable.ic_notification, run("no_such_icon").smallIcon.resId)
    }

    @Test
    fun reminderPostsTitleAndMessageUnderUpdateId() {
        val input = Data.Builder().putString("title", "Reminder").putString("message", "Make a sticker").build()
        assertEquals(ListenableWorker.Result.success(), ReminderWorker(app, workerParams(input)).doWork())
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(3)
        assertEquals("Items", n.channelId)
        assertEquals("Reminder", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Make a sticker", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
