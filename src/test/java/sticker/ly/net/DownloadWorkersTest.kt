/*
 * Runs DownloadPackWorker through WorkManager against a StandInServer started for each test.
 * download enqueues the request the way the add screen does, then polls its state and idles the
 * main looper between polls. A known pack must end SUCCEEDED, with its files unzipped and a
 * contents.json describing it. An unknown pack must end FAILED, with no folder left behind.
 */
package sticker.ly.net

import android.content.Context
import android.os.Looper
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import java.io.File
import java.nio.file.Paths
import kotlin.concurrent.thread
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import sticker.ly.data.PackFile
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.db.StickersAppDatabase
import sticker.ly.wrk.DownloadPackWorker

/** The pack download worker, enqueued as the add-to-WhatsApp screen does, downloading from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DownloadWorkersTest {
    private lateinit var server: StandInServer
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer.start(0, Paths.get("stubs/standin/data"))
    }

    @After
    fun stop() {
        server.stop()
        // the database is one per process, the files one per test: empty and close it (off the main thread)
        thread { StickersAppDatabase.instance?.run { clearAllTables(); close() }; StickersAppDatabase.instance = null }.join()
    }

    /** Enqueues the pack's download as unique work (CreateDownloadWorkLambda) and waits for its end. */
    private fun download(input: Data): WorkInfo.State {
        val request = OneTimeWorkRequest.Builder(DownloadPackWorker::class.java).setInputData(input).build()
        val workManager = WorkManager.getInstance(context)
        // The work is unique and named by the pack id, with REPLACE: a second enqueue for the same
        // pack replaces the first.
        workManager.enqueueUniqueWork("CallbackWorker" + input.getString("PACK_ID"), ExistingWorkPolicy.REPLACE, request)
        // Polls every 20 ms for at most 15 s. Idling the main looper lets work posted there run
        // between checks.
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            val state = workManager.getWorkInfoById(request.id).get().state
            if (state.isFinished) return state
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aPackIsDownloadedUnzippedAndDescribedInContentsJsonAnUnknownOneFails() {
        val dao = StickersAppDatabase.getInstance(context).getDao()
        runBlocking {
            // Room holds the pack and its three stickers before the worker runs.
            dao.insertStickerPacks(listOf(StickerPack(identifier = "cats", name = "Cats", publisher = "Stand-in Studio",
                trayImageFile = "tray.webp", androidPlayStoreLink = "Store-Link")))
            dao.insertStickers((1..3).map {
                Sticker(0, "$it.webp", "Cats", "cats", "", 54, 0, false, Date(), false, listOf("\uD83D\uDE3A"))
            })
        }
        assertEquals(WorkInfo.State.SUCCEEDED, download(workDataOf("PACK_ID" to "cats", "PACK_URL" to server.baseUrl() + "packs/cats/package.zip")))
        val dir = File(context.filesDir, "stickerpacks/cats")
        assertEquals(listOf("1.webp", "2.webp", "3.webp", "contents.json", "tray.webp"), dir.list()!!.sorted())
        val contents = Gson().fromJson(File(dir, "contents.json").readText(), PackFile::class.java)
        // contents.json carries the link in lower case: the row's "Store-Link" is expected as
        // "store-link".
        assertEquals("store-link", contents.android_play_store_link)
        val pack = contents.sticker_packs.single()
        assertEquals("cats", pack.identifier)
        assertEquals(listOf("1.webp", "2.webp", "3.webp"), pack.stickers.map { it.image_file }.sorted())

        assertEquals(WorkInfo.State.FAILED, download(workDataOf("PACK_ID" to "nope", "PACK_URL" to server.baseUrl() + "packs/nope/package.zip")))
        // The failed download leaves no folder for the unknown pack.
        assertTrue(!File(context.filesDir, "stickerpacks/nope").exists())
    }
}
