/*
 * Keeps each sticker pack as a folder under the app's files directory, named by pack identifier,
 * holding WebP stickers, a tray.webp icon and two JSON files. prepareSticker re-encodes PNG
 * sources or copies downloaded WebP files, and createSticker decodes a local URI; bitmaps from
 * both go through saveWebp. When a folder lacks tray.webp, one is made from a sticker's first
 * frame, or copied from a bundled asset when that fails. refreshPack and syncPack read a pack and
 * its stickers from the database and hand them to writeContents, which rewrites the pack's JSON
 * files. Every path goes through getPackDir, which creates the folder on demand.
 */
package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import com.bumptech.glide.Glide
import sticker.ly.data.GlideApp
import com.facebook.animated.webp.WebPImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.UUID
import imaging.BitmapDecoder
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import loader.StickerPackLoader
import sticker.ly.R
import sticker.ly.data.Icon
import sticker.ly.data.PackFile
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.data.StickerPacks

object PacksManager {

    /**
     * Turns a remote sticker into a file in the pack's folder and mutates the same Sticker in
     * place: id reset to 0, not favorite, pack id and name set, and fileName and fileUri replaced
     * with a fresh random .webp name. A URI ending in .png is decoded to a bitmap and re-encoded;
     * any other URI is downloaded and copied byte for byte. Glide's get() blocks, so this must run
     * off the main thread.
     */
    fun prepareSticker(sticker: Sticker, pack: StickerPack, context: Context): Sticker {
        val isPng = sticker.fileUri.endsWith(".png")
        if (isPng) {
            // Any exception in the PNG branch yields null, which the !! turns into a
            // NullPointerException for the caller after the stack trace is printed.
            return (try {
                val webpImage: Bitmap =
                    Glide.with(context).asBitmap().load(sticker.fileUri).submit().get()
                val fileName = randomFileName() + ".webp"
                sticker.fileName = fileName
                sticker.fileUri =
                    StickerPackLoader.getStickerUri(pack.identifier, sticker.fileName).toString()
                sticker.isFavorite = false
                sticker.id = 0
                sticker.packId = pack.identifier
                sticker.packName = pack.name
                val packDir = getPackDir(context, pack.identifier)
                val stickerFile = File(packDir, fileName)
                // saveStickerFile scales the bitmap to 512 by 512 under a 100 KB limit; if that
                // limit can't be met no file is written, so the tray decode below fails on the
                // missing file and takes the fallback.
                saveStickerFile(pack, fileName, webpImage, context)
                // The tray is made once per folder: the first sticker added to a pack without
                // tray.webp supplies it.
                if (!File(packDir, "tray.webp").exists()) {
                    try {
                        // The saved file is decoded with the native animated WebP decoder and only
                        // its first frame is rendered into a 256 by 256 bitmap, so even an
                        // animated sticker yields a still tray.
                        val webp = WebPImage.createFromByteArray(FileInputStream(stickerFile).readBytes(), ImageDecodeOptions.defaults())
                        val frame = webp.getFrame(0)
                        val bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
                        frame.renderFrame(256, 256, bitmap)
                        // requireTrayIcon swallows its own failures, so the fallbacks below run
                        // only when decoding or rendering throws.
                        requireTrayIcon(pack, pack.identifier, bitmap, context)
                    } catch (e: UnsatisfiedLinkError) {
                        // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own
                        // catch. Either way the bundled tray asset is copied, the animated one for
                        // animated stickers, and a failed copy is ignored.
                        val fallbackTrayFile =
                            if (sticker.animated) "tray_animated.webp" else "tray.webp"
                        try {
                            copyTrayAsset(context, pack.identifier, fallbackTrayFile)
                        } catch (e2: Exception) {
                        }
                    } catch (e: Exception) {
                        val fallbackTrayFile =
                            if (sticker.animated) "tray_animated.webp" else "tray.webp"
                        try {
                            copyTrayAsset(context, pack.identifier, fallbackTrayFile)
                        } catch (e2: Exception) {
                        }
                    }
                }
                sticker
            } catch (e: Exception) {
                e.printStackTrace()
                null
            })!!
        } else {
            // If the first download throws, it is tried once more with the host prefix swapped; an
            // exception from that second attempt leaves this method.
            val sourceStickerFile: File = try {
                GlideApp.with(context)
                    .downloadOnly()
                    .load(sticker.fileUri)
                    .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                    .error(android.R.drawable.stat_notify_error)
                    .submit()
                    .get()
            } catch (e: Exception) {
                // Retry the download from the other mirror host
                GlideApp.with(context)
                    .downloadOnly()
                    .load(
                        if (sticker.fileUri.contains("origin.example"))
                            sticker.fileUri.replace(
                                "https://files.origin.example",
                                "https://mirror.example"
                            )
                        else if (sticker.fileUri.contains("mirror.example"))
                            sticker.fileUri.replace(
                                "https://mirror.example",
                                "https://files.origin.example"
                            )
                        else
                            sticker.fileUri
                    )
                    .override(512)
                    .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                    .error(android.R.drawable.stat_notify_error)
                    .submit()
                    .get()
            }

            var fileName = randomFileName()
            sticker.id = 0
            sticker.isFavorite = false
            sticker.packId = pack.identifier
            sticker.packName = pack.name
            val packDir = getPackDir(context, pack.identifier)
            // A UUID name is redrawn until no file of that name exists in the folder, so an
            // existing sticker file is never overwritten.
            var file3 = File(packDir, "$fileName.webp")
            while (file3.exists()) {
                fileName = randomFileName()
                file3 = File(packDir, "$fileName.webp")
            }
            sticker.fileName = "$fileName.webp"
            sticker.fileUri =
                StickerPackLoader.getStickerUri(pack.identifier, sticker.fileName).toString()
            file3.absolutePath
            // Bytes are copied unchanged, so unlike the PNG branch the sticker keeps its original
            // size, dimensions and animation.
            FileInputStream(sourceStickerFile).use { fis ->
                FileOutputStream(file3).use { fos ->
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = fis.read(buffer)
                        if (read <= 0) break
                        fos.write(buffer, 0, read)
                    }
                }
            }

            // Same tray rule as the PNG branch, reading the copied file.
            val file2 = File(packDir, "tray.webp")
            if (!file2.exists()) {
                try {
                    val webp = WebPImage.createFromByteArray(FileInputStream(file3).readBytes(), ImageDecodeOptions.defaults())
                    val frame = webp.getFrame(0)
                    val bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
                    frame.renderFrame(256, 256, bitmap)
                    requireTrayIcon(pack, pack.identifier, bitmap, context)
                } catch (e: UnsatisfiedLinkError) {
                    val fallbackTrayFile =
                        if (sticker.animated) "tray_animated.webp" else "tray.webp"
                    try {
                        copyTrayAsset(context, pack.identifier, fallbackTrayFile)
                    } catch (e2: Exception) {
                    }
                } catch (e: Exception) {
                    val fallbackTrayFile =
                        if (sticker.animated) "tray_animated.webp" else "tray.webp"
                    try {
                        copyTrayAsset(context, pack.identifier, fallbackTrayFile)
                    } catch (e2: Exception) {
                    }
                }
            }
            return sticker
        }
    }

    /**
     * Resolves filesDir/stickerpacks/<identifier> and creates it and any missing parents on every
     * call, so callers get an existing folder even when they only mean to read or delete; the
     * mkdirs result is not checked.
     */
    fun getPackDir(context: Context, identifier: String): File {
        val filesDir = context.filesDir.absolutePath
        val packsDir = File(filesDir + "/stickerpacks", identifier)
        packsDir.mkdirs()
        return packsDir
    }

    /**
     * Rewrites the pack's JSON files from the database, first inserting the given pack if reading
     * its stored copy fails.
     */
    suspend fun refreshPack(context: Context, pack: StickerPack) {
        val db = lazy { DatabaseProvider(context).invoke() }
        try {
            // Crashlytics logging is best effort; a failure there does not stop the sync.
            FirebaseCrashlytics.getInstance().log("sync")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var stickerPack2 = db.value.getDao()!!.findPack(pack.identifier)
        try {
            // These reads only serve to throw when the stored pack can't be read; the values are
            // discarded.
            val x = stickerPack2.name
            val x2 = stickerPack2.imageDataVersion
        } catch (e: Exception) {
            try {
                // On that failure the given pack is saved and read again; if this also fails, the
                // first lookup result is kept and passed to writeContents.
                db.value.getDao()!!.savePack(pack)
                stickerPack2 = db.value.getDao()!!.findPack(pack.identifier)
            } catch (e2: Exception) {
            }
        }
        val list = db.value.getDao()!!.getStickers(pack.identifier)
        writeContents(context, list, stickerPack2)
    }

    /**
     * Same steps as refreshPack but from an identifier and with no fallback: if the stored pack's
     * fields can't be read, the exception reaches the caller and no files are written.
     */
    suspend fun syncPack(d: String, context: Context) {
        val db = lazy { DatabaseProvider(context).invoke() }
        try {
            FirebaseCrashlytics.getInstance().log("sync: $d")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val stickerPack2 = db.value.getDao()!!.findPack(d)
        val x = stickerPack2.name
        val x2 = stickerPack2.imageDataVersion
        val x3 = db.value.getDao()!!.getStickers(d)
        writeContents(context, x3, stickerPack2)
    }

    /**
     * Builds a sticker for a local image URI: fills its pack fields and a random .webp name,
     * decodes a downsampled bitmap, saves it and recycles the bitmap. A null URI, an out-of-memory
     * error or any exception, including a failed save, returns null after a GC hint instead of
     * throwing.
     */
    @Throws(Exception::class)
    fun createSticker(uri: Uri?, pack: StickerPack, context: Context): Sticker? {
        try {
            val newSticker = newSticker(uri!!)
            newSticker.animated = pack.isAnimated
            newSticker.fileName = randomFileName() + ".webp"
            newSticker.id = 0
            newSticker.packId = pack.identifier
            newSticker.packName = pack.name
            newSticker.fileUri =
                StickerPackLoader.getStickerUri(pack.identifier, newSticker.fileName).toString()
            val decodeSampledBitmapFromUri: Bitmap =
                BitmapDecoder.decodeSampledBitmapFromUri(context, uri)
            // saveStickerImage throws when no file was written, which lands in the catch below and
            // returns null.
            saveStickerImage(pack, newSticker, decodeSampledBitmapFromUri, context)
            decodeSampledBitmapFromUri.recycle()
            return newSticker
        } catch (e: OutOfMemoryError) {
            System.gc()
            e.printStackTrace()
            return null
        } catch (e2: Exception) {
            System.gc()
            e2.printStackTrace()
            return null
        }
    }

    /**
     * Copies a bundled asset over the pack's tray.webp, replacing any existing tray. Only
     * IOException is caught here; a null identifier throws a NullPointerException to the caller.
     */
    fun copyTrayAsset(context: Context, packIdentifier: String?, assetFileName: String) {
        try {
            val inputStream: InputStream = context.assets.open(assetFileName)
            inputStream.use { input ->
                val packDir = getPackDir(context, packIdentifier!!)
                val trayFile = File(packDir, "tray.webp")
                FileOutputStream(trayFile).use { output ->
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read <= 0) break
                        output.write(buffer, 0, read)
                    }
                }
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds the manifest as one PackFile holding a single StickerPacks entry whose tray is always
     * tray.webp, with one Icon per sticker in list order. It writes that JSON to contents.json and
     * the whole StickerPack, as Gson serializes it, to contents2.json; each write fails on its own
     * without stopping the other.
     */
    fun writeContents(context: Context, stickers: List<Sticker>, stickerPack: StickerPack) {
        val packFile = PackFile().apply {
            android_play_store_link = stickerPack.androidPlayStoreLink
            ios_app_store_link = ""
        }
        val jsonStickerPack = StickerPacks().apply {
            animated_sticker_pack = stickerPack.isAnimated
            identifier = stickerPack.identifier
            publisher_owner = stickerPack.publisherOwner
            name = stickerPack.name
            // An empty or null publisher falls back to the app's default_publisher string.
            publisher = if (stickerPack.publisher.isNullOrEmpty()) {
                context.getString(R.string.default_publisher)
            } else {
                stickerPack.publisher
            }
            tray_image_file = "tray.webp"
            avoid_cache = false
            image_data_version = stickerPack.imageDataVersion
            this.stickers = ArrayList()
        }
        for (sticker in stickers) {
            Icon().apply {
                image_file = sticker.fileName
                val stickerEmojis = sticker.emojis
                // At most three emojis are copied: for [a, b, c, d] the loop stops after c. A
                // sticker with none gets one default emoji, so no Icon is left empty.
                if (stickerEmojis != null && stickerEmojis.isNotEmpty()) {
                    for (emoji in stickerEmojis) {
                        emojis.add(emoji)
                        if (emojis.size == 3) break
                    }
                } else {
                    emojis.add("😂")
                }
                jsonStickerPack.stickers.add(this)
            }
        }
        val packDir = getPackDir(context, stickerPack.identifier)
        packFile.sticker_packs = ArrayList<StickerPacks>().apply { add(jsonStickerPack) }

        val json = Gson().toJson(packFile, PackFile::class.java)

        val jsonSticker = Gson().toJson(stickerPack, StickerPack::class.java)
        try {
            // FileWriter replaces the file's whole content, so the manifest always mirrors the
            // list passed in.
            val file = File(packDir, "contents.json")
            val writer = FileWriter(file)
            writer.write(json)
            writer.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val file = File(packDir, "contents2.json")
            val writer = FileWriter(file)
            writer.write(jsonSticker)
            writer.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Built with zero and empty placeholders, the URI's text, the current time and an empty list;
     * createSticker overwrites the id, file name, pack fields and URI afterwards.
     */
    fun newSticker(cUri: Uri): Sticker {
        return Sticker(
            0,
            "",
            "",
            "",
            cUri.toString(),
            0,
            0,
            false,
            java.util.Date(),
            false,
            emptyList()
        )
    }

    /**
     * Copies the bundled tray, animated or still as the pack says, only when the folder has no
     * tray.webp; an existing tray is left alone.
     */
    fun ensureTrayImage(context: Context, pack: StickerPack) {
        val packDir = getPackDir(context, pack.identifier)
        val trayFile = File(packDir, "tray.webp")
        if (!trayFile.exists()) {
            val fallbackFileName = when {
                pack.isAnimated -> "tray_animated.webp"
                else -> "tray.webp"
            }
            copyTrayAsset(context, pack.identifier, fallbackFileName)
        }
    }

    /**
     * Deletes the files directly inside the pack folder, then the folder, and returns whether that
     * last delete succeeded; a subfolder with content makes it return false. A null identifier or
     * a null listing throws inside the try and yields false.
     */
    fun deletePackDir(context: Context, identifier: String?): Boolean {
        return try {
            val dir = getPackDir(context, identifier!!)
            val listFiles = dir.listFiles()
            for (file in listFiles) {
                try {
                    file.delete()
                } catch (e: Exception) {
                }
            }
            getPackDir(context, identifier).delete()
        } catch (e2: Exception) {
            e2.printStackTrace()
            false
        }
    }

    /**
     * Removes one file from the pack folder if present; the delete result is ignored and a null
     * identifier throws.
     */
    fun deleteFile(context: Context, identifier: String?, file: String) {
        val packDir = getPackDir(context, identifier!!)
        val stickerFile = File(packDir, file)
        if (stickerFile.exists()) {
            stickerFile.delete()
        }
    }

    /*
     * The migration's steps for one own pack (HomeActivity.migrateMyPacks). Its compiled steps in
     * app/home (MigrateStickerSaveCoroutine, MigratePackSaveCoroutine, MigratePackCheckCoroutine)
     * show what each does: an unreadable sticker's file is taken out of the pack folder, so the
     * folder holds only the stickers that are kept; a pack without a readable tray gets the bundled
     * one back; a pack with no sticker left loses its folder.
     */
    fun restoreStickerFile(pack: StickerPack, sticker: Sticker, context: Context) {
        deleteFile(context.applicationContext, pack.identifier, sticker.fileName)
    }

    fun processPlaceholderSticker(context: Context, identifier: String?, file: String) {
        deleteFile(context, identifier, file)
    }

    fun restoreTrayImage(pack: StickerPack, context: Context) {
        ensureTrayImage(context.applicationContext, pack)
    }

    fun removeEmptyPack(pack: StickerPack, context: Context): Boolean {
        // True only when the pack folder itself was removed.
        return deletePackDir(context.applicationContext, pack.identifier)
    }

    /**
     * A random UUID string of 36 characters with hyphens; callers append .webp themselves.
     */
    fun randomFileName(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Centers the bitmap on a square of its longer side, scales it to 512 by 512 and compresses to
     * WebP under 102400 bytes. For a 300 by 200 icon the square is 300 and the icon is drawn at
     * (0, 50). Quality starts at 100 and drops by 5 per pass, so at most 20 encodings, the last at
     * 5. Any error, out-of-memory included, is printed and swallowed, so callers learn of failure
     * only from the file being absent.
     */
    fun saveWebp(icon: Bitmap, file: File) {
        try {
            val width = icon.width
            val height = icon.height
            val d = Math.max(height, width)
            var newbmpq = ByteArrayOutputStream()
            // ARGB_4444 keeps 4 bits per channel, so colors and alpha are coarser than in the
            // source.
            val newbmp = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_4444)
            val newcanvas = Canvas(newbmp)
            newcanvas.drawBitmap(
                icon,
                ((d - width) / 2).toFloat(),
                ((d - height) / 2).toFloat(),
                null
            )
            // filter is false, so scaling picks nearest pixels without smoothing.
            val newBitmap = Bitmap.createScaledBitmap(newbmp, 512, 512, false)
            var qualityCompress = 100
            newBitmap.compress(Bitmap.CompressFormat.WEBP, qualityCompress, newbmpq)
            var byteArray = newbmpq.toByteArray()
            var fileSize = byteArray.size
            while (fileSize >= 102400 && qualityCompress > 5) {
                newbmpq.close()
                newbmpq = ByteArrayOutputStream()
                qualityCompress -= 5
                newBitmap.compress(Bitmap.CompressFormat.WEBP, qualityCompress, newbmpq)
                byteArray = newbmpq.toByteArray()
                fileSize = byteArray.size
            }
            try {
                newbmp.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                newBitmap.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // If even quality 5 stays at or above the limit, nothing is written and any existing
            // file at that path is left as it was.
            if (fileSize >= 102400) {
                newbmpq.close()
                return
            }

            var fileOuputStream: FileOutputStream? = null

            val array = newbmpq.toByteArray()
            fileOuputStream = FileOutputStream(file)
            fileOuputStream.write(array)
            try {
                fileOuputStream.close()
                newbmpq.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } catch (e: OutOfMemoryError) {
            System.gc()
            e.printStackTrace()
        } catch (e2: Exception) {
            System.gc()
            e2.printStackTrace()
        }
    }

    /**
     * Saves under the sticker's fileName and wraps any failure, including saveWebp writing
     * nothing, in an Exception carrying the cause.
     */
    @Throws(Exception::class)
    fun saveStickerImage(
        stickerPack: StickerPack,
        sticker: Sticker,
        icon: Bitmap,
        context: Context
    ) {
        try {
            val file = File(getPackDir(context, stickerPack.identifier), "" + sticker.fileName)
            saveWebp(icon, file)
            // saveWebp logs its own failures; a file that is not there was not written
            if (!file.exists()) throw Exception("sticker file not written")
        } catch (e: Exception) {
            // Errors from here are passed on to the caller.
            throw Exception("Error save file", e)
        }
    }

    /**
     * Saves under the given name; a null icon is skipped without error, and unlike
     * saveStickerImage no check is made that the file now exists.
     */
    @Throws(Exception::class)
    fun saveStickerFile(
        stickerPack: StickerPack,
        sid: String,
        icon: Bitmap?,
        context: Context
    ) {
        try {
            val dir = getPackDir(context, stickerPack.identifier)
            val stickerFile = File(dir, sid)
            if (icon != null) {
                saveWebp(icon, stickerFile)
            }
        } catch (e: Exception) {
            throw Exception("Error save file", e)
        }
    }

    /**
     * Same square-and-shrink steps as saveWebp, but to 256 by 256 with a 51200-byte limit, writing
     * tray.webp in place of any earlier tray. Returns the file, or null for a null icon, a tray
     * still over the limit, or any exception. On success it recycles the icon passed in, so the
     * caller must not use that bitmap afterwards.
     */
    fun saveTrayIcon(icon: Bitmap?, identifier: String, context: Context): File? {
        if (icon == null) {
            return null
        }
        try {
            val width = icon.width
            val height = icon.height
            val d = Math.max(height, width)
            var newbmpq = ByteArrayOutputStream()
            val newbmp = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_4444)
            val newcanvas = Canvas(newbmp)
            newcanvas.drawBitmap(
                icon,
                ((d - width) / 2).toFloat(),
                ((d - height) / 2).toFloat(),
                null
            )
            val newBitmap = Bitmap.createScaledBitmap(newbmp, 256, 256, false)
            var qualityCompress = 100
            newBitmap.compress(Bitmap.CompressFormat.WEBP, qualityCompress, newbmpq)
            var byteArray = newbmpq.toByteArray()
            var fileSize = byteArray.size
            while (fileSize >= 51200 && qualityCompress > 5) {
                newbmpq.close()
                newbmpq = ByteArrayOutputStream()
                qualityCompress -= 5
                newBitmap.compress(Bitmap.CompressFormat.WEBP, qualityCompress, newbmpq)
                byteArray = newbmpq.toByteArray()
                fileSize = byteArray.size
            }
            if (fileSize >= 51200) {
                return null
            }

            var fileOuputStream: FileOutputStream? = null

            val dir = getPackDir(context, identifier)
            val file = File(dir, "tray.webp")
            // The old tray is deleted before the new bytes are written; if writing fails after
            // this, the folder is left without a tray.
            file.delete()
            file.createNewFile()
            val array = newbmpq.toByteArray()
            fileOuputStream = FileOutputStream(file)
            fileOuputStream.write(array)
            fileOuputStream.close()
            val length = file.length()
            newbmp.recycle()
            newBitmap.recycle()
            icon.recycle()
            return file
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Tries to write the tray and ignores the outcome: a null result becomes an exception that the
     * catch drops at once, so this never throws despite its annotation.
     */
    @Throws(Exception::class)
    fun requireTrayIcon(StickerPack: StickerPack, identifier: String, icon: Bitmap, context: Context) {
        try {
            val trayIconFile = saveTrayIcon(icon, identifier, context) ?: throw Exception()
        } catch (e3: Exception) {
        }
    }
}
