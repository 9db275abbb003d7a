/*
 * Stores a pack's files and database rows, syncs it with PacksManager, then reads it back through
 * the content provider's metadata, stickers and stickers_asset URIs as an outside app would. A
 * metadata query also posts the reminder notification when the show_wa_notification time has come,
 * so the test sets that preference first and checks both the notification and the next due time.
 * The database singleton is closed and cleared around each test so every run opens a fresh
 * instance.
 */
package sticker.ly.wa

import android.app.Notification
import android.app.NotificationManager
import android.net.Uri
import androidx.preference.PreferenceManager
import app.util2.PacksManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.db.StickersAppDatabase
import java.io.File
import java.util.Date

/** WhatsApp's side: what it reads from the provider after the app stored and synced a pack, and the reminder a query posts when due. */
@RunWith(RobolectricTestRunner::class)
class StickerContentProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val resolver = app.contentResolver
    private fun uri(path: String) = Uri.parse("content://sticker.ly.stickercontentprovider/$path")

    @Before
    @After
    fun close() {
        StickersAppDatabase.instance?.close()
        StickersAppDatabase.instance = null
    }

    @Test
    fun servesStoredPackItsStickersAndFiles() {
        // Files live under filesDir/stickerpacks/<identifier>, which stickers_asset serves later.
        val dir = File(app.filesDir, "stickerpacks/p1").apply { mkdirs() }
        File(dir, "tray.webp").writeBytes(byteArrayOf(1, 2))
        File(dir, "a.webp").writeBytes(byteArrayOf(7, 8, 9))
        // The DAO and sync calls run on a background dispatcher and finish before any query.
        runBlocking(Dispatchers.IO) {
            val dao = StickersAppDatabase.getInstance(app).getDao()
            dao.savePack(StickerPack(identifier = "p1", name = "Cats", publisher = "Ann", publisherOwner = "-", trayImageFile = "tray.webp"))
            // Date(1) is older than b's Date(2), so a sorts after b; its four emojis are cut to
            // three in the result.
            dao.insertSticker(Sticker(0, "a.webp", "Cats", "p1", "", 3, 0, false, Date(1), false, listOf("😺", "😸", "😹", "😻")))
            dao.insertSticker(Sticker(0, "b.webp", "Cats", "p1", "", 3, 0, false, Date(2), false, emptyList()))
            // Synced after both inserts so the provider sees both stickers.
            PacksManager.syncPack("p1", app)
        }

        // a day the WhatsApp reminder is due, with the remote-config texts the app keeps
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Due now, so the next query finds it due; commit writes synchronously, so the provider
        // reads the new values.
        fun reminderDue(icon: String) = prefs.edit().putLong("show_wa_notification", System.currentTimeMillis())
            .putString("wa_notification_title", "New stickers").putString("wa_notification_text", "Add them to WhatsApp")
            .putString("wa_notification_icon", icon).commit()
        reminderDue("setting_red_dot")
        resolver.query(uri("metadata/p1"), null, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("p1", it.getString(it.getColumnIndexOrThrow("sticker_pack_identifier")))
            assertEquals("Cats", it.getString(it.getColumnIndexOrThrow("sticker_pack_name")))
            // an own pack (publisherOwner "-") is published under the app's name
            assertEquals("Sticker Maker * Ann", it.getString(it.getColumnIndexOrThrow("sticker_pack_publisher")))
            assertEquals("tray.webp", it.getString(it.getColumnIndexOrThrow("sticker_pack_icon")))
            // The pack is not animated, so the column holds 0.
            assertEquals(0, it.getInt(it.getColumnIndexOrThrow("animated_sticker_pack")))
        }
        // the query posted the reminder (NotifyWork, through the app's WorkManager) and set the next one 3 days on
        val manager = app.getSystemService(NotificationManager::class.java)
        val notifications = shadowOf(manager)
        // Waited for because the notification is posted from work run outside the query.
        sticker.ly.start.waitFor("the notification") { notifications.getNotification(15) != null }
        val n = notifications.getNotification(15)
        assertEquals("Items", n.channelId)
        assertEquals("New stickers", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Add them to WhatsApp", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The icon preference is a drawable name resolved at runtime, "setting_red_dot" giving
        // R.drawable.setting_red_dot.
        assertEquals(R.drawable.setting_red_dot, n.smallIcon.resId)
        // a tap opens the launcher activity
        assertEquals("sticker.ly.activities.HomeActivity", shadowOf(n.contentIntent).savedIntent.component?.className)
        // 71 hours instead of 72 leaves an hour of slack: 71 × 3,600,000 = 255,600,000 ms ahead of
        // now.
        assertTrue(prefs.getLong("show_wa_notification", 0) > System.currentTimeMillis() + 71 * 3600_000L)

        resolver.query(uri("stickers/p1"), null, null, null, null)!!.use {
            // Reads columns 0 and 1 of each row, joined by a space, until moveToNext returns
            // false.
            val rows = generateSequence { if (it.moveToNext()) it.getString(0) + " " + it.getString(1) else null }.toList()
            // newest first, at most 3 emojis, a default one when none; padded to 3 stickers
            assertEquals(listOf("b.webp 😂", "a.webp 😺,😸,😹", "packsticker2.webp ❤️"), rows)
        }
        // Raw file bytes, unchanged.
        assertArrayEquals(byteArrayOf(7, 8, 9), resolver.openInputStream(uri("stickers_asset/p1/a.webp"))!!.use { it.readBytes() })
        // An unknown identifier gives an empty cursor, not null.
        assertEquals(0, resolver.query(uri("metadata/unknown"), null, null, null, null)!!.use { it.count })

        // an icon name the app has no drawable for: its own notification icon (the first reminder dismissed)
        manager.cancelAll()
        reminderDue("no_such_icon")
        // Queried only to trigger the reminder.
        resolver.query(uri("metadata/p1"), null, null, null, null)!!.close()
        sticker.ly.start.waitFor("the notification") { notifications.getNotification(15) != null }
        assertEquals(R.drawable.ic_notification, notifications.getNotification(15).smallIcon.resId)
    }
}
