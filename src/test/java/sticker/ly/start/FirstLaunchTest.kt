/*
 * Checks the app's first-launch work and the pack refresh schedule. Before each test a local packs
 * server starts on a free port from the data folder, its address goes into the sticker.ly.server
 * system property, and the device reports Wi-Fi. The Room database is also cleared, and the
 * DataStore flags are reset to a new, unmigrated install. olderDatabase writes a legacy SQLite
 * file whose contents must end up in Room. Most results come from background work, so the tests
 * poll with waitFor or sleep and idle before asserting, and stopServer undoes the property, server
 * and database afterwards.
 */
package sticker.ly.start

import android.app.NotificationManager
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.google.firebase.auth.FirebaseAuth
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer
import app.util2.AppHelper
import sticker.ly.data.StickersPreferencesRepository
import sticker.ly.db.StickersAppDatabase
import viewmodels.EmotionsListViewModel

@RunWith(RobolectricTestRunner::class)
class FirstLaunchTest {
    private lateinit var server: StandInServer
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    private val settings get() = StickersPreferencesRepository(AppHelper.getDataStore(app))
    /**
     * Each call fetches the settings afresh, so polling through it sees writes made in the
     * meantime.
     */
    private fun stored() = runBlocking { settings.fetchInitialPreferences() }

    /** An install that had the older database: one favourite pack in its StickerPack table. */
    private fun olderDatabase() {
        // The parent folder is created first because a fresh test has no database directory yet.
        val db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("stk-db16").apply { parentFile!!.mkdirs() }, null)
        db.execSQL("CREATE TABLE IF NOT EXISTS StickerPack (identifier TEXT, name TEXT, publisher TEXT, imageDataVersion TEXT, publisherOwner TEXT, trayImageFile TEXT, isDownloaded INTEGER, isFavorite INTEGER, isAnimated INTEGER, listId TEXT, stickersCount INTEGER, packUrl TEXT, shareUrl TEXT, tags TEXT, telegramScheme TEXT, androidPlayStoreLink TEXT, privacyPolicyWebsite TEXT, licenseAgreementWebsite TEXT, publisherWebsite TEXT, downloads INTEGER, previewImages TEXT, trayImageUrl TEXT, resourceUrl TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS Sticker (fileName TEXT, packName TEXT, packId TEXT, fileUri TEXT, animated INTEGER, emojis TEXT, isFavorite INTEGER)")
        db.execSQL("INSERT INTO StickerPack VALUES ('old1', 'Old pack', 'me', '1', '', 'tray.webp', 1, 1, 0, 'funny', 3, '', '', '[]', '', '', '', '', '', 0, '[]', '', '')")
        db.close()
    }

    /**
     * True once Room holds a pack with this identifier, which is how migration of the legacy row
     * is detected.
     */
    private fun migrated(identifier: String) = runBlocking { StickersAppDatabase.getInstance(app).getDao().findPack(identifier) } != null

    @Before
    fun packsServiceAndWifi() {
        // Port 0 lets the system pick a free port, and baseUrl reports the one actually bound.
        server = StandInServer.start(0, Paths.get("stubs/standin/data"))
        System.setProperty("sticker.ly.server", server.baseUrl())
        onWifi()
        clearDatabase()
        // the preferences DataStore outlives a test (one per process): start as a new install
        runBlocking { settings.updateFirstTime(true); settings.updateMigrated(false) }
    }

    @After
    fun stopServer() {
        System.clearProperty("sticker.ly.server")
        server.stop()
        clearDatabase()
    }

    @Test
    fun firstStartSetsUpOnceAndASecondStartSkipsIt() {
        olderDatabase()
        val activity = startApp().get()
        // firstTime cleared, migrated set and a next-refresh time written together mark the end of
        // the first-launch work.
        waitFor("first-launch setup") { !stored().firstTime && stored().migrated && prefs.contains("UPDATE_PACKS_LIST") }

        // anonymous sign-in
        assertNotNull(FirebaseAuth.getInstance().currentUser)
        val auth = ViewModelProvider(activity)[EmotionsListViewModel::class.java].authState.value
        assertEquals(EmotionsListViewModel.AuthState.SignedIn, auth)
        // remote config: after the fetch its values reach the preferences and the settings
        waitFor("remote config sync") { prefs.getString("wa_notification_title", null) == "New sticker packs" }
        assertEquals("http://localhost:8089/stickers/", stored().packRoot)
        // its decVer brings the decoration collections; its reminder icon is one of the app's drawables
        waitFor("decoration collections") { runBlocking { StickersAppDatabase.getInstance(app).getDao().getCollection("stars") } != null }
        // getIdentifier returns 0 when no drawable has that name, so a non-zero id means the
        // configured icon exists in the app.
        assertTrue(app.resources.getIdentifier(prefs.getString("wa_notification_icon", ""), "drawable", app.packageName) != 0)
        // consent, then ads: the banner is in its container
        assertEquals(1, activity.binding.adContainer.childCount)
        // notification channel and the one-time setup
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("Items"))
        assertEquals(80, prefs.getInt("VERSION_CODE", 0))
        assertTrue(prefs.getLong("show_wa_notification", 0) > System.currentTimeMillis())
        // the pack refresh ran: the older database's packs moved to Room and it was deleted, the
        // packs list fetched, next refresh in two days
        assertTrue(migrated("old1"))
        assertFalse(app.getDatabasePath("stk-db16").exists())
        // 86_400_000 ms is one day, so a next refresh more than a day ahead fits the two-day
        // schedule.
        assertTrue(prefs.getLong("UPDATE_PACKS_LIST", 0) > System.currentTimeMillis() + 86_400_000)
        assertTrue(server.log.any { it.contains("packsList") })

        // second start: no one-time setup, and no refresh while UPDATE_PACKS_LIST lies ahead
        prefs.edit().putInt("vIncrementUse", 7).commit()
        olderDatabase()
        startApp()
        // Nothing is awaited on this start, so a short sleep plus idle gives any background work a
        // chance to run before checking that nothing changed.
        Thread.sleep(300)
        idle()
        // The use count stays 7 and the legacy file written just above survives, so neither the
        // one-time setup nor the refresh ran.
        assertEquals(7, prefs.getInt("vIncrementUse", 0))
        assertTrue(app.getDatabasePath("stk-db16").exists())
    }

    @Test
    fun refreshStartsTheMigrationOnlyWhenDue() {
        // an install set up and migrated before: the first start's refresh is its only migration
        prefs.edit().putInt("VERSION_CODE", 80).commit()
        runBlocking { settings.updateMigrated(true) }
        val activity = startApp().get()
        waitFor("first start") { prefs.contains("UPDATE_PACKS_LIST") }
        // Written after the first start's refresh has finished, so only a later refresh can
        // migrate it.
        olderDatabase()
        // and one of my packs in its folder
        val dir = java.io.File(app.filesDir, "stickerpacks/own1").apply { mkdirs() }
        // Eight bytes each is enough, since these files only have to exist; contents.json lists
        // one sticker, a.webp, for the pack own1.
        listOf("tray.webp", "a.webp").forEach { java.io.File(dir, it).writeBytes(ByteArray(8) { 1 }) }
        java.io.File(dir, "contents.json").writeText("""{"sticker_packs":[{"identifier":"own1","name":"Mine","publisher":"me","tray_image_file":"tray.webp","stickers":[{"image_file":"a.webp","emojis":[]}]}]}""")

        // 90 s ahead counts as a minute ahead: not due
        prefs.edit().putLong("UPDATE_PACKS_LIST", System.currentTimeMillis() + 90_000).commit()
        // The refresh is expected to do nothing here, which the sleep and idle below give time to
        // show.
        activity.refreshPacksIfStale()
        Thread.sleep(300)
        idle()
        assertFalse(migrated("old1"))

        // 30 s ahead rounds down to 0 minutes: due
        prefs.edit().putLong("UPDATE_PACKS_LIST", System.currentTimeMillis() + 30_000).commit()
        activity.refreshPacksIfStale()
        // the migration's last step writes the settings: wait for it (the packs-list refresh comes
        // after it) before the test's main looper goes
        waitFor("migration") { migrated("old1") && prefs.getLong("UPDATE_PACKS_LIST", 0) > System.currentTimeMillis() + 86_400_000 }
        assertFalse(app.getDatabasePath("stk-db16").exists())

        // a due refresh that finds a legacy database again migrates my stored pack again: its sticker stays once
        olderDatabase()
        // A next-refresh time of now makes the refresh due at once; the own1 folder from before is
        // still in place.
        prefs.edit().putLong("UPDATE_PACKS_LIST", System.currentTimeMillis()).commit()
        activity.refreshPacksIfStale()
        waitFor("second migration") { prefs.getLong("UPDATE_PACKS_LIST", 0) > System.currentTimeMillis() + 86_400_000 }
        // Exactly one sticker row for own1 after two migrations shows that migrating again does
        // not duplicate it.
        assertEquals(1, runBlocking { StickersAppDatabase.getInstance(app).getDao().getStickers("own1") }.size)
    }
}
