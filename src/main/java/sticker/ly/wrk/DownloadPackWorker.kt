/*
 * Downloads a sticker pack archive from the PACK_URL input and, through PackDownloadCallback,
 * extracts it under filesDir/stickerpacks and writes that pack's contents.json. startWork wraps a
 * CallbackToFutureAdapter completer into the callback and enqueues the HTTP request. The callback
 * later uses this worker's IO scope to run the suspend function writeContentsJson, which reads the
 * pack and its stickers from the database and serializes them with Gson. The future completes only
 * when the callback sets a result.
 */
package sticker.ly.wrk

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import sticker.ly.data.Icon
import sticker.ly.data.PackFile
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPacks
import sticker.ly.db.StickersAppDatabase

class DownloadPackWorker(appContext: Context, params: WorkerParameters) :
    ListenableWorker(appContext, params) {
    /**
     * Shared with PackDownloadCallback, which launches extraction and JSON writing on it so that
     * they run off the OkHttp thread.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    private val database: StickersAppDatabase by lazy {
        StickersAppDatabase.getInstance(
            applicationContext
        )
    }

    override fun startWork(): ListenableFuture<Result> {
        // Crashlytics errors are only printed, so logging never stops the download from starting.
        try {
            FirebaseCrashlytics.getInstance().log("Start Worker")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return CallbackToFutureAdapter.getFuture() { completer ->
            enqueueDownload(PackDownloadCallback(completer, this))
        }
    }

    @Throws(IOException::class)
    suspend fun writeContentsJson(packId: String?) {
        val sp = database.getDao()!!.getPackById(packId)
        val stickers = database.getDao()!!
            .getStickers(sp.identifier) as ArrayList<Sticker>
        sp.stickers = stickers
        sp.stickersCount = stickers.size.toLong()
        val contents = PackFile()
        // Locale.US keeps the lowercasing independent of the device locale.
        contents.android_play_store_link = sp.androidPlayStoreLink.lowercase(Locale.US)
        contents.ios_app_store_link = ""
        val stickerPack = StickerPacks()
        stickerPack.identifier = sp.identifier
        stickerPack.name = sp.name
        stickerPack.publisher = sp.publisher
        stickerPack.tray_image_file = sp.trayImageFile
        stickerPack.avoid_cache = false
        stickerPack.image_data_version = sp.imageDataVersion
        stickerPack.animated_sticker_pack = sp.isAnimated
        // Replaces the value copied just above with the stored version plus one, so "3" becomes
        // "4". A non-numeric version throws NumberFormatException to the caller.
        stickerPack.image_data_version = sp.imageDataVersion.toInt().plus(1).toString()
        stickerPack.stickers = ArrayList()
        // Inside this loop sp names each Sticker and shadows the pack; after the loop, sp is the
        // pack again.
        for (sp in sp.stickers) {
            val sticker = Icon()
            sticker.image_file = sp.fileName
            if (sp.emojis != null) {
                sticker.emojis.addAll(sp.emojis)
            }
            stickerPack.stickers.add(sticker)
        }
        contents.sticker_packs = ArrayList()
        contents.sticker_packs.add(stickerPack)
        val json =
            Gson().toJson(contents, PackFile::class.java)
        if (stickerPack.stickers != null) {
            // contents.json is written only when the pack has at least one sticker; an empty pack
            // writes nothing and raises no error.
            if (stickerPack.stickers.size != 0) {
                val dir =
                    File("${applicationContext.filesDir}/stickerpacks/${sp.identifier}/")
                dir.mkdirs()
                val contentsFile = File(dir, "contents.json")
                val file = FileWriter(contentsFile)
                file.write(json)
                file.close()
            }
        }
    }

    fun enqueueDownload(packDownloadCallback: PackDownloadCallback) {
        val builder = OkHttpClient.Builder()
        val logging =
            HttpLoggingInterceptor()
        logging.level =
            HttpLoggingInterceptor.Level.BASIC
        builder.interceptors().add(logging)
        val client = builder.build()
        // A missing PACK_URL or PACK_ID throws here, inside the getFuture block, before any
        // request is made.
        val url: String = inputData.getString("PACK_URL") as String
        val packId: String = inputData.getString("PACK_ID")!!
        try {
            FirebaseCrashlytics.getInstance().log("downloadPack : $packId")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val request: Request = Request.Builder()
            .url(url)
            .build()
        // enqueue returns at once; the result arrives later on an OkHttp thread in
        // PackDownloadCallback.
        client.newCall(request).enqueue(packDownloadCallback)
    }
}
