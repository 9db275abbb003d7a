/*
 * Builds the storage of an older install: a plain SQLite database named stk-db16 plus a pack
 * folder with contents.json. It then launches HomeActivity online and waits for the first-launch
 * refresh to copy that data into Room. The checks cover what moves (favourite packs and stickers,
 * own packs with readable stickers) and what stays behind (other packs, empty and placeholder
 * files). They also check that the old database file is deleted and that a sticker already in Room
 * beforehand is not doubled.
 */
package sticker.ly.data

import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import sticker.ly.activities.HomeActivity
import sticker.ly.data.Sticker
import sticker.ly.db.StickersAppDatabase
import java.io.File
import java.util.Date

/** An update over an install that kept its packs in stk-db16 and pack folders: the first launch moves them into Room. */
@RunWith(RobolectricTestRunner::class)
class LegacyMigrationTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun close() {
        StickersAppDatabase.instance?.close()
        StickersAppDatabase.instance = null
    }

    private fun legacyInstall() {
        // The folder from getDatabasePath may not exist yet on a new install, hence the mkdirs.
        val db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("stk-db16").apply { parentFile!!.mkdirs() }, null)
        db.execSQL("CREATE TABLE StickerPack (identifier TEXT, name TEXT, publisher TEXT, imageDataVersion TEXT, publisherOwner TEXT, trayImageFile TEXT, isDownloaded INTEGER, isFavorite INTEGER, isAnimated INTEGER, listId TEXT, stickersCount INTEGER, packUrl TEXT, shareUrl TEXT, tags TEXT, telegramScheme TEXT, androidPlayStoreLink TEXT, privacyPolicyWebsite TEXT, licenseAgreementWebsite TEXT, publisherWebsite TEXT, downloads INTEGER, previewImages TEXT, trayImageUrl TEXT, resourceUrl TEXT)")
        db.execSQL("CREATE TABLE Sticker (fileName TEXT, packName TEXT, packId TEXT, fileUri TEXT, animated INTEGER, emojis TEXT, isFavorite INTEGER)")
        // Holds the 22 values after identifier, with %d standing for isFavorite. tags is stored as
        // the JSON text of one tag and later read back as listOf("cat").
        val pack = "'Cats','Bob','5','Bob','tray.webp',1,%d,0,'c1',12,'u','s','[\"cat\"]','t','p','w','w','w',40,'[]','x','r'"
        db.execSQL("INSERT INTO StickerPack VALUES ('fav1',${pack.format(1)})")
        db.execSQL("INSERT INTO StickerPack VALUES ('other',${pack.format(0)})") // neither favourite nor own: left behind
        // Both rows are favourites of fav1. The migration stores them without the fav1_ prefix, so
        // fav1_s1.webp becomes s1.webp.
        db.execSQL("INSERT INTO Sticker VALUES ('fav1_s1.webp','Cats','fav1','https://cdn.example/s1.webp',0,'',1)")
        db.execSQL("INSERT INTO Sticker VALUES ('fav1_s2.webp','Cats','fav1','https://cdn.example/s2.webp',0,'',1)")
        db.close()
        // an own pack as the old version kept it: its folder with contents.json
        val dir = File(app.filesDir, "stickerpacks/own1").apply { mkdirs() }
        File(dir, "tray.webp").writeBytes(byteArrayOf(1))
        File(dir, "a.webp").writeBytes(byteArrayOf(2, 3))
        File(dir, "b.webp").writeBytes(ByteArray(0)) // empty: left out
        File(dir, "dumm_2.webp").writeBytes(byteArrayOf(4)) // placeholder: deleted
        // Three stickers are listed, but only a.webp survives the migration, so the own pack ends
        // up with one sticker.
        File(dir, "contents.json").writeText("""{"android_play_store_link":"","ios_app_store_link":"","sticker_packs":[{"identifier":"own1","name":"Mine","publisher":"me","tray_image_file":"tray.webp","image_data_version":"1","stickers":[{"image_file":"a.webp","emojis":["😀"]},{"image_file":"b.webp","emojis":[]},{"image_file":"dumm_2.webp","emojis":[]}]}]}""")
    }

    @Test
    fun firstLaunchMovesLegacyPacksAndFavouritesIntoRoom() {
        legacyInstall()
        // the first favourite is in Room already (an earlier migration stopped after it)
        runBlocking(Dispatchers.IO) {
            // Uses the same file name and pack as the first legacy favourite once its prefix is
            // dropped; the final check expects s1.webp only once.
            StickersAppDatabase.getInstance(app).getDao().insertStickers(listOf(Sticker(0, "s1.webp", "Cats", "fav1", "", 0, 0, false, Date(), false, emptyList())))
        }
        // the first-launch pack refresh (which migrates) runs when the device is online
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Wi-Fi capabilities on the active network make the device count as online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        // setup runs create, start and resume with the launcher intent, as a real launch would.
        Robolectric.buildActivity(HomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()

        // the legacy database goes first, the pack folders last
        val dao = StickersAppDatabase.getInstance(app).getDao()
        val end = System.currentTimeMillis() + 10_000
        // One sticker in own1 marks the end, since the folders are migrated last. Each round runs
        // pending main-looper work, and the loop fails after 10 s.
        while (runBlocking(Dispatchers.IO) { dao.getStickers("own1").size } != 1) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("migration timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        runBlocking(Dispatchers.IO) {
            val favourite = dao.findPack("fav1")
            assertTrue(favourite.isFavorite)
            assertEquals(listOf("cat"), favourite.tags)
            assertNull(dao.findPack("other"))
            // The two legacy favourites plus the one inserted earlier must give exactly s1 and s2,
            // so the existing row is not copied twice.
            assertEquals(listOf("s1.webp", "s2.webp"), dao.getFavoriteStickers().map { it.fileName }.sorted())

            val own = dao.findPack("own1")
            // An own pack gets "-" as publisherOwner and counts as downloaded.
            assertEquals("-", own.publisherOwner)
            assertTrue(own.isDownloaded)
            assertEquals(1L, own.stickersCount)
            val sticker = dao.getStickers("own1").single()
            assertEquals("a.webp", sticker.fileName)
            // The file URI is rebuilt as a content URI of the app's provider from the pack id and
            // file name.
            assertEquals("content://sticker.ly.stickercontentprovider/stickers_asset/own1/a.webp", sticker.fileUri)
        }
        assertFalse(File(app.filesDir, "stickerpacks/own1/dumm_2.webp").exists())
        assertFalse(File(app.filesDir, "stickerpacks/own1/b.webp").exists()) // the unreadable sticker leaves the folder with its row
        // The legacy database file is removed once its data has moved.
        assertFalse(app.getDatabasePath("stk-db16").exists())
    }
}
