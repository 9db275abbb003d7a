/*
 * Builds zip archives in the cache folder, hands them to ShareActivity through FileProvider URIs
 * in view and send intents, and waits for the activity to finish once the work is done. It then
 * inspects the new folder under filesDir/stickerpacks, the pack's database row, StickerPackLoader
 * and the content provider. The three archives run in sequence in one test, each new pack found as
 * the only folder not seen before, so their order matters. NATIVE graphics gives real encoders and
 * decoders for the JPEG, PNG and WebP images.
 */
package sticker.ly.wrk

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import androidx.core.content.FileProvider
import kotlinx.coroutines.runBlocking
import loader.StickerPackLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sticker.ly.activities.HomeActivity
import sticker.ly.activities.ShareActivity
import sticker.ly.db.StickersAppDatabase
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A sticker-pack zip opened with the app: ShareActivity enqueues ShareZipPackWorker, which makes it a pack. */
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

    /**
     * A solid-colour image of w x h; the quality of 90 only affects JPEG, since PNG is lossless.
     */
    private fun image(w: Int, h: Int, format: Bitmap.CompressFormat): ByteArray {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff3366cc.toInt()) }
        return ByteArrayOutputStream().also { bitmap.compress(format, 90, it) }.toByteArray()
    }

    /**
     * A 10 s wall-clock limit; idle() runs only main-looper work already due and does not move the
     * clock.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    @Test
    fun openedZipsBecomePacksEachInItsMode() {
        val zip = File(app.cacheDir, "cats.zip")
        ZipOutputStream(zip.outputStream()).use { z ->
            fun put(name: String, bytes: ByteArray) = z.run { putNextEntry(ZipEntry(name)); write(bytes); closeEntry() }
            put("tray.png", image(96, 96, Bitmap.CompressFormat.PNG))
            val photo = image(300, 200, Bitmap.CompressFormat.JPEG)
            // 31 photos go in, but 30 stickers come out below, so one is left out of the pack.
            repeat(31) { put("s$it.jpg", photo) }
            put("readme.txt", "not an image".toByteArray()) // the harmless mistake: dropped
        }
        val uri = FileProvider.getUriForFile(app, "sticker.ly.provider", zip)
        val activity = Robolectric.buildActivity(ShareActivity::class.java, Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/zip")).setup().get()
        // The activity finishing is the only signal that the work ended.
        waitFor("the work to finish") { activity.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // single() assumes the stickerpacks folder held nothing before this archive.
        val dir = File(app.filesDir, "stickerpacks").listFiles()!!.single()
        val stickers = dir.listFiles()!!.filter { it.name.endsWith(".webp") && it.name != "tray.webp" }
        assertEquals(30, stickers.size)
        for (file in stickers) {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.path, bounds)
            // Every 300x200 photo comes out 512x512.
            assertEquals(512 to 512, bounds.outWidth to bounds.outHeight)
            // inJustDecodeBounds reads only the header, giving size and MIME type without decoding
            // pixels.
            assertEquals("image/webp", bounds.outMimeType)
            // Under 100 KiB, i.e. 102,400 bytes.
            assertTrue(file.length() < 100 * 1024)
        }
        assertTrue(File(dir, "tray.webp").exists())
        assertFalse(File(dir, "readme.txt").exists())

        // the pack is saved, then synced (contents.json, then contents2.json), before the work ends
        val dao = StickersAppDatabase.getInstance(app).getDao()
        // stickersCount is a Long, hence 30L.
        assertTrue(runBlocking { dao.findPack(dir.name)?.stickersCount == 30L } && File(dir, "contents2.json").exists())
        assertEquals(30, StickerPackLoader.loadStickerPack(app, dir.name)!!.stickers.size)
        // what WhatsApp reads for it
        app.contentResolver.query(StickerPackLoader.getStickerUri(dir.name, "x").buildUpon().path("stickers/${dir.name}").build(), null, null, null, null)!!.use {
            // One row per sticker.
            assertEquals(30, it.count)
        }

        // a .wemojipack (in this test: WorkManager is one a JVM, with the first test's app): its folder's files are the pack's
        val wemoji = File(app.cacheDir, "cats.wemojipack")
        ZipOutputStream(wemoji.outputStream()).use { z ->
            fun put(name: String, bytes: ByteArray) = z.run { putNextEntry(ZipEntry(name)); write(bytes); closeEntry() }
            // An explicit directory entry, so the archive holds a folder with the pack's files
            // inside it.
            z.putNextEntry(ZipEntry("cats/")); z.closeEntry()
            put("cats/tray.png", image(96, 96, Bitmap.CompressFormat.PNG))
            repeat(3) { put("cats/s$it.jpg", image(300, 200, Bitmap.CompressFormat.JPEG)) }
        }
        val second = Robolectric.buildActivity(ShareActivity::class.java, Intent(Intent.ACTION_VIEW)
            .setDataAndType(FileProvider.getUriForFile(app, "sticker.ly.provider", wemoji), "application/octet-stream")).setup().get()
        waitFor("the second work to finish") { second.isFinishing }
        val dir2 = File(app.filesDir, "stickerpacks").listFiles()!!.single { it != dir }
        // Sticker names keep their source base names with a .webp extension, e.g. s0.jpg gives
        // s0.webp.
        assertEquals(listOf("s0.webp", "s1.webp", "s2.webp", "tray.webp"), dir2.list()!!.filter { it.endsWith(".webp") }.sorted())
        // Polled rather than asserted at once, unlike the first pack.
        waitFor("the second pack to be saved") { runBlocking { dao.findPack(dir2.name)?.stickersCount == 3L } }
        // The pack is named after its folder inside the archive.
        assertEquals("cats", runBlocking { dao.findPack(dir2.name) }!!.name)

        // a pack archive shared to the app: the share intent carries it as its stream
        val shared = File(app.cacheDir, "dogs.zip")
        ZipOutputStream(shared.outputStream()).use { z ->
            fun put(name: String, bytes: ByteArray) = z.run { putNextEntry(ZipEntry(name)); write(bytes); closeEntry() }
            repeat(3) { put("d$it.jpg", image(300, 200, Bitmap.CompressFormat.JPEG)) }
        }
        // Here the archive arrives as EXTRA_STREAM of a send intent rather than as the intent's
        // data.
        val third = Robolectric.buildActivity(ShareActivity::class.java, Intent(Intent.ACTION_SEND).setType("application/vnd.com.dstukalov.wa-stickers-archive")
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(app, "sticker.ly.provider", shared))).setup().get()
        waitFor("the shared work to finish") { third.isFinishing }
        val dir3 = File(app.filesDir, "stickerpacks").listFiles()!!.single { it != dir && it != dir2 }
        // The archive has no tray, so only the d-named stickers are checked.
        assertEquals(listOf("d0.webp", "d1.webp", "d2.webp"), dir3.list()!!.filter { it.startsWith("d") }.sorted())
    }
}
