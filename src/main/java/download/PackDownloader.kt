/*
 * The whole restore runs in downloadStickers on Dispatchers.IO. It fetches the zip to a temp file,
 * extracts it into files/stickerpacks/<identifier>, loads the stickers from that folder, then
 * replaces the pack's sticker rows and updates its tray and count. Errors are returned as a value
 * instead of being thrown.
 */
package download

import android.net.Uri
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import loader.StickerPackLoader
import sticker.ly.data.StickerPack
import sticker.ly.db.StickersAppDatabase
import sticker.ly.wrk.ZipExtractor

/** What a PackDownloader fetches. MY_PACK: the backup of one of my packs. */
enum class DownloadType { MY_PACK }

/** Told how a pack download ended. */
interface PackDownloadListener {
    fun onFailure(pack: StickerPack?)
    fun onFinish(pack: StickerPack?)
}

/**
 * Restores one of my packs from its backup in Cloud Storage,
 * backups/sticker.ly/<uid>/packs/<identifier>/<imageDataVersion>/pack.zip: the zip is downloaded,
 * unzipped into the pack's folder and its stickers stored. state holds the storage task's state
 * bits: 1 not started, 4 in progress, 64 failed, 128 done, 256 cancelled.
 */
class PackDownloader(
    val pack: StickerPack,
    val type: DownloadType,
    val listener: PackDownloadListener,
    private val fragment: Fragment,
) {
    var state = 1
    private var task: FileDownloadTask? = null

    fun cancel() {
        // task is null until the download starts, so an early cancel only sets the state.
        task?.cancel()
        state = 256
    }

    /** null once the pack is restored, else what went wrong. */
    suspend fun downloadStickers(): Throwable? = withContext(Dispatchers.IO) {
        try {
            val context = fragment.requireContext().applicationContext
            val uid = FirebaseAuth.getInstance().currentUser?.uid
            val reference = FirebaseStorage.getInstance().reference
                .child("backups/sticker.ly/$uid/packs/${pack.identifier}/${pack.imageDataVersion}/pack.zip")
            // A fresh, uniquely named file is made on each call, under the app's cache directory.
            val zip = File.createTempFile("pack", null, context.cacheDir)
            state = 4
            // Tasks.await blocks this IO thread until the file is written, and throws if the task
            // fails or is cancelled; it may not be called on the main thread.
            Tasks.await(reference.getFile(Uri.fromFile(zip)).also { task = it })
            ZipExtractor(zip.absolutePath, File(context.filesDir, "stickerpacks/${pack.identifier}").absolutePath).extract()
            zip.delete()
            // the placeholder stickers of a pack's folder are not the pack's own
            val stickers = StickerPackLoader.loadStickers(context, pack)
                .filter { it.fileName !in setOf("packsticker1.webp", "packsticker2.webp", "dumm_2.webp", "dumm_3.webp") }
            val dao = StickersAppDatabase.getInstance(context).getDao()
            // The old rows are removed first, so a second restore leaves no stale stickers next to
            // the new ones.
            dao.deleteStickersByPackId(pack.identifier)
            dao.insertStickers(stickers)
            // The pack row must already exist. Its tray is pointed at the restored folder's
            // tray.webp, and its count is set to the number of stickers kept.
            val saved = dao.getPackById(pack.identifier)
            saved.trayImageUrl = StickerPackLoader.getStickerUri(pack.identifier, "tray.webp").toString()
            saved.stickersCount = stickers.size.toLong()
            dao.updatePack(saved)
            state = 128
            null
        } catch (e: Throwable) {
            // A cancelled task makes the await throw; this check keeps 256, so a cancel is not
            // recorded as a failure.
            if (state != 256) state = 64
            e
        }
    }
}
