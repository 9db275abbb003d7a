package sticker.ly.wrk

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.FileProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import loader.StickerPackLoader
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import sticker.ly.db.StickersAppDatabase
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import java.util.concurrent.Executor
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A sticker-pack zip shared into the app, run as ShareActivity enqueues it (PACK_URL = the zip's content uri). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareZipPackWorkerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun close() {
        StickersAppDatabase.instance?.close()
        StickersAppDatabase.instance = null
    }

    private fun image(w: Int, h: Int, format: Bitmap.CompressFormat): ByteArray {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff3366cc.toInt()) }
        return ByteArrayOutputStream().also { bitmap.compress(format, 90, it) }.toByteArray()
    }

    private fun params(packUrl: String): WorkerParameters {
        val direct = Executor { it.run() }
        return WorkerParameters(
            UUID.randomUUID(), workDataOf("PACK_URL" to packUrl), emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            direct, WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() }
        )
    }

    @Test
    fun importsSharedZipAsPack() = runBlocking(Dispatchers.IO) {
        val zip = File(app.cacheDir, "cats.wastickers")
        ZipOutputStream(zip.outputStream()).use { z ->
            fun put(name: String, bytes: ByteArray) = z.run { putNextEntry(ZipEntry(name)); write(bytes); closeEntry() }
            put("tray.png", image(96, 96, Bitmap.CompressFormat.PNG))
            val photo = image(300, 200, Bitmap.CompressFormat.JPEG)
            repeat(31) { put("s$it.jpg", photo) }
            put("readme.txt", "not an image".toByteArray()) // the harmless mistake: dropped
        }
        val uri = FileProvider.getUriForFile(app, "sticker.ly.provider", zip)

        assertEquals(ListenableWorker.Result.success(), ShareZipPackWorker(app, params(uri.toString())).doWork())

        val dir = File(app.filesDir, "stickerpacks").listFiles()!!.single()
        val stickers = dir.listFiles()!!.filter { it.name.endsWith(".webp") && it.name != "tray.webp" }
        assertEquals(30, stickers.size)
        for (file in stickers) {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.path, bounds)
            assertEquals(512 to 512, bounds.outWidth to bounds.outHeight)
            assertEquals("image/webp", bounds.outMimeType)
            assertTrue(file.length() < 100 * 1024)
        }
        assertTrue(File(dir, "tray.webp").exists())
        assertFalse(File(dir, "readme.txt").exists())

        // the pack is saved in the background after the work returns, then synced (contents.json, then contents2.json)
        val dao = StickersAppDatabase.getInstance(app).getDao()
        withTimeout(10_000) {
            while (dao.getPackById(dir.name)?.stickersCount != 30L || !File(dir, "contents2.json").exists()) delay(50)
        }
        val served = StickerPackLoader.loadStickerPack(app, dir.name)!!
        assertEquals("tray.webp", served.trayImageFile)
        assertEquals(stickers.map { it.name }.sorted(), served.stickers.map { it.fileName }.sorted())
    }
}
