package sticker.ly.net

import android.content.Context
import android.os.Looper
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.google.gson.Gson
import java.io.File
import java.nio.file.Paths
import kotlin.concurrent.thread
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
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
import sticker.ly.wrk.DownloadBrushWorker
import sticker.ly.wrk.DownloadPackWorker

/** The pack and brush download workers, downloading from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DownloadWorkersTest {
    private lateinit var server: StandInServer
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val progress = mutableListOf<Int>()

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

    /** Runs the worker as WorkManager would, recording the progress it reports. */
    private fun run(input: Data, make: (Context, WorkerParameters) -> ListenableWorker): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, data -> progress += data.getInt("Progress", -1); SettableFuture.create<Void>().apply { set(null) } },
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } }
        )
        val future = make(context, params).startWork()
        while (!future.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return future.get()
    }

    @Test
    fun aPackIsDownloadedUnzippedAndDescribedInContentsJson() {
        val dao = StickersAppDatabase.getInstance(context).getDao()
        runBlocking {
            dao.insertStickerPacks(listOf(StickerPack(identifier = "cats", name = "Cats", publisher = "Stand-in Studio",
                trayImageFile = "tray.webp", androidPlayStoreLink = "Store-Link")))
            dao.insertStickers((1..3).map {
                Sticker(0, "$it.webp", "Cats", "cats", "", 54, 0, false, Date(), false, listOf("\uD83D\uDE3A"))
            })
        }
        val input = workDataOf("PACK_ID" to "cats", "PACK_URL" to server.baseUrl() + "packs/cats/package.zip")
        val result = run(input) { c, p -> DownloadPackWorker(c, p) }

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(100, progress.last())
        val dir = File(context.filesDir, "stickerpacks/cats")
        assertEquals(listOf("1.webp", "2.webp", "3.webp", "contents.json", "tray.webp"), dir.list()!!.sorted())
        val contents = Gson().fromJson(File(dir, "contents.json").readText(), PackFile::class.java)
        assertEquals("store-link", contents.android_play_store_link)
        val pack = contents.sticker_packs.single()
        assertEquals("cats", pack.identifier)
        assertEquals(listOf("1.webp", "2.webp", "3.webp"), pack.stickers.map { it.image_file })
    }

    @Test
    fun anUnknownPackEndsInFailure() {
        val input = workDataOf("PACK_ID" to "nope", "PACK_URL" to server.baseUrl() + "packs/nope/package.zip")
        assertEquals(ListenableWorker.Result.failure(), run(input) { c, p -> DownloadPackWorker(c, p) })
        assertTrue(!File(context.filesDir, "stickerpacks/nope").exists())
    }

    @Test
    fun aBrushPackIsDownloadedAndUnzipped() {
        val input = workDataOf("PACK_ID" to "stars", "PACK_URL" to server.baseUrl() + "brush2/stars/package.zip")
        val result = run(input) { c, p -> DownloadBrushWorker(c, p) }

        assertEquals(5, result.outputData.getInt("TOTAL_NEW", 0))
        assertEquals(listOf("1.webp", "2.webp"), File(context.filesDir, "brush/stars/items").list()!!.sorted())
    }
}
