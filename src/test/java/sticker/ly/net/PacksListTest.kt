package sticker.ly.net

import android.os.Looper
import app.home.getPacksList
import androidx.preference.PreferenceManager
import app.util2.AppHelper
import java.nio.file.Paths
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import sticker.ly.activities.HomeActivity
import sticker.ly.db.StickersAppDatabase
import tenor.TenorConfig

/** HomeActivity's packs list and stickers collections refresh, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PacksListTest {
    private lateinit var server: StandInServer
    private lateinit var activity: HomeActivity
    private val dao get() = activity.db.getDao()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(activity)

    @Before
    fun start() {
        server = StandInServer.start(0, Paths.get("stubs/standin/data"))
        System.setProperty("sticker.ly.server", server.baseUrl())
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stop() {
        System.clearProperty("sticker.ly.server")
        server.stop()
        // the database is one per process, the files one per test: empty and close it (off the main thread)
        thread { StickersAppDatabase.instance?.run { clearAllTables(); close() }; StickersAppDatabase.instance = null }.join()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun packsListIsStoredAndANewDecVerFetchesTheCollections() {
        AppHelper.setIntPref(activity, "decVer", 7) // the Remote Config stand-in's decVer is 1
        runBlocking { dao.clearCollections() }
        runBlocking { activity.getPacksList() }

        val lists = runBlocking { dao.observeEmotionsCollection().first() }
        assertEquals(listOf("animals", "funny", "love"), lists.map { it.Id })
        assertEquals("standin-tenor-key", TenorConfig.apiKey)
        assertEquals("standin-tenor-key", prefs.getString("tenorApiKey", ""))
        val twoDays = 2 * 86_400_000L
        val due = prefs.getLong("UPDATE_PACKS_LIST", 0) - System.currentTimeMillis()
        assertTrue("$due", due in twoDays - 60_000..twoDays)

        waitFor { AppHelper.getIntPref(activity, "decVer", 7) == 1 }
        assertEquals(server.baseUrl() + "brush2/stars/", runBlocking { dao.getCollection("stars") }!!.rootUrl)
    }

    @Test
    fun stickersCollectionsReplaceTheTable() {
        runBlocking { activity.fetchStickersCollections(3) }
        val stars = runBlocking { dao.getCollection("stars") }!!
        runBlocking { dao.insertCollections(listOf(stars.copy(packageID = "old"))) }

        runBlocking { activity.fetchStickersCollections(4) }
        assertNull(runBlocking { dao.getCollection("old") })
        assertEquals(listOf("items/1.webp", "items/2.webp"), runBlocking { dao.getCollection("stars") }!!.items)
        assertEquals(4, AppHelper.getIntPref(activity, "decVer", 0))
    }
}
