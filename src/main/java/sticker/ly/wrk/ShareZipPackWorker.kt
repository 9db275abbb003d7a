/*
 * Imports a sticker pack from a shared archive URI as background work. The archive is unpacked
 * into a fresh cache folder, its images are sorted by pixel size into one tray icon and at most 30
 * stickers, and those files are copied into a per-pack folder under the app's files directory.
 * doWork hands off to downloadPack, which uses readPackFile for any manifest in the archive,
 * saveWebpSticker for images that are not .webp or .png, and copyFile for every copy. One random
 * identifier names the cache folder, the stored folder, the JSON pack entry and the database rows,
 * and the pack ends with a call to PacksManager.syncPack.
 */
package sticker.ly.wrk

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.Gson
import app.util2.PacksManager
import loader.StickerPackLoader
import sticker.ly.R
import sticker.ly.data.Icon
import sticker.ly.data.PackFile
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.data.StickerPacks
import sticker.ly.db.StickersAppDatabase
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Date
import java.util.UUID

class ShareZipPackWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * Written to the output data under packUrlKey when a step inside the main processing throws;
     * the worker still reports failure.
     */
    val blurredImageLabel = "Blurred Image"
    /**
     * Used both to read the archive URI from inputData and to label the failure output.
     */
    val packUrlKey = "PACK_URL"

    /**
     * The database is opened lazily, on first use when the pack is saved.
     */
    val databaseLazy = lazy {
        StickersAppDatabase.getInstance(applicationContext)
    }

    /**
     * Any exception escaping downloadPack becomes a failure with no output data.
     */
    override suspend fun doWork(): Result {
        return try {
            downloadPack()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }

    }

    suspend fun downloadPack(): Result {
        try {
            val packUrl = inputData.getString(packUrlKey)
            val packUri = Uri.parse(packUrl)

            // The cursor supplies the display name, which selects the extraction method and later
            // the pack name. A null cursor ends the run as a plain failure.
            val returnCursor: Cursor =
                applicationContext.contentResolver.query(Uri.parse(packUrl), null, null, null, null)
                    ?: return Result.failure()
            // getColumnIndex gives -1 when the column is absent. The later getString(-1) then
            // throws inside the inner try, giving the failure with output.
            val nameIndex: Int = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)


            // The return value of moveToFirst is not checked, so an empty cursor only shows up
            // when getString throws.
            returnCursor.moveToFirst()
            val parcelFileDescriptor: ParcelFileDescriptor =
                applicationContext.contentResolver.openFileDescriptor(packUri, "r") ?: return Result.failure()
            val fileDescriptor: FileDescriptor = parcelFileDescriptor.fileDescriptor
            // This UUID becomes the pack identifier and the folder name in both the cache and
            // files directories.
            var identifier: String? = UUID.randomUUID().toString()
            var document = File(applicationContext.cacheDir.absolutePath, identifier!!)
            document.mkdirs()
            val files = ArrayList<String>()
            try {
                // If the newly made folder already holds files, a second UUID is drawn so old
                // content never mixes in. Only one retry is made.
                if (document.exists() && document.listFiles().isNotEmpty()) {
                    identifier = UUID.randomUUID().toString()
                    document = File(applicationContext.cacheDir.absolutePath, identifier)
                    document.mkdirs()
                }

                // ZipExtractor receives the raw descriptor and the cache folder path. Display
                // names containing "wemojipack" take f(); all others take e().
                val zipFile = ZipExtractor(fileDescriptor, document.absolutePath)
                val zipName: String = returnCursor.getString(nameIndex)
                if (zipName.contains("wemojipack")) zipFile.f()
                else zipFile.e()

                try {
                    // For example, an archive yielding just one file fails here, before any pack
                    // folder is created.
                    if (!document.isDirectory || document.list().size <= 1) { //看看解压文件的个数是否>1，如果为空则放弃
                        returnCursor.close()
                        return Result.failure()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    returnCursor.close()
                    return Result.failure()
                }

                // readPackFile returns null for a missing or unparsable manifest. The manifest is
                // deleted at once, so the image loops below never see it.
                var uModel: PackFile? = try {
                    val packFile = readPackFile(document.absolutePath)
                    File(document, "contents.json").delete()
                    packFile
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // Without a manifest a default PackFile is used. In either case its store links
                // are overwritten next, and its sticker_packs list is replaced later.
                if (uModel == null) {
                    uModel = PackFile()
                }
                uModel!!.android_play_store_link = "https://play.google.com/store/apps/details?id=sticker.ly"
                uModel.ios_app_store_link = ""
                val stickerPack = StickerPacks()
                stickerPack.stickers = ArrayList()
                stickerPack.identifier = identifier
                stickerPack.name = applicationContext.getString(R.string.app_name)

                // The name drops every occurrence of a matching extension, for example
                // "Cats.istickers" becomes "Cats". Other names keep the app name set above.
                try {
                    val trayFileName = returnCursor.getString(nameIndex)
                    if (trayFileName != null) {
                        if (trayFileName.contains(".istickers")) {
                            stickerPack.name = trayFileName.replace(".istickers", "")
                        } else if (trayFileName.contains(".wemojipack")) {
                            stickerPack.name = trayFileName.replace(".wemojipack", "")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                stickerPack.publisher = applicationContext.getString(R.string.default_publisher)
                // A null tray_image_file is the marker the later passes test to know that no tray
                // has been chosen yet.
                stickerPack.tray_image_file = null
                stickerPack.avoid_cache = false
                stickerPack.image_data_version = "1"
                var usingAnimated = false

                //重命名一下webp
                val extractedFiles = document.listFiles()
                // Each file not ending in .webp or .png is decoded. A decodable one gets a .webp
                // copy named after the text before its first dot, for example "cat.01.jpg" becomes
                // "cat.webp". Every such file, decodable or not, is queued for deletion, so only
                // .webp and .png files remain afterwards. A name with no dot makes substring
                // throw; the catch skips the .webp, but the original is still removed.
                for (sTickerFile in extractedFiles) {
                    if (!sTickerFile.name.endsWith(".webp") && !sTickerFile.name.endsWith(".png")) {
                        var options = BitmapFactory.Options()
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888
                        var bitmap = BitmapFactory.decodeFile(sTickerFile.absolutePath, options)
                        if (bitmap != null) {
                            try {
                                val baseName = sTickerFile.name.substring(0, sTickerFile.name.indexOf("."))
                                saveWebpSticker(bitmap, baseName, document)
                                bitmap.recycle()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        files.add(sTickerFile.absolutePath)
                    }
                }
                // Deletion waits until the loop ends. The loop works on a listing taken before any
                // new .webp was written, so converted files are not revisited.
                for (file in files) {
                    File(file).delete()
                }
                // The list is reused as the deletion queue for the sorting pass.
                files.clear()

                var targetDirectory: File? = null
                try {
                    // The stored folder is filesDir/stickerpacks/<identifier>. If creating it
                    // throws, targetDirectory stays null.
                    val base64path = applicationContext.filesDir.absolutePath + "/stickerpacks"
                    targetDirectory = File(base64path, identifier!!)
                    targetDirectory.mkdirs()
                } catch (se: SecurityException) {
                    targetDirectory = null
                } catch (e: Exception) {
                    e.printStackTrace()
                    targetDirectory = null
                }


                // This fresh listing includes the converted .webp files. inJustDecodeBounds reads
                // only the header; unreadable files report width and height -1 and fall to the
                // delete branch.
                for (sTickerFile in document.listFiles()) {
                    var options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(sTickerFile.absolutePath, options)
                    // Tray rule: exactly 96x96 and at most 51,200 bytes. The first match is copied
                    // as tray.webp and later matches are deleted. listFiles gives no fixed order,
                    // so which match counts as first is not fixed.
                    if (options.outWidth == 96 && options.outHeight == 96 && sTickerFile.length() <= 50 * 1024) {
                        if (stickerPack.tray_image_file == null) {
                            val to = File(targetDirectory, "tray.webp")
                            copyFile(sTickerFile, to)
                            stickerPack.tray_image_file = "tray.webp"
                        } else {
                            files.add(sTickerFile.absolutePath)
                        }
                    } else if (options.outWidth == 512 && options.outHeight == 512) {
                        val sticker = Icon()
                        // Any 512x512 file over 102,400 bytes, even one past the 30 limit, marks
                        // the whole pack animated.
                        if (!usingAnimated && sTickerFile.length() > 100 * 1024) {
                            usingAnimated = true
                        }
                        // The bare file name is used both here and as the copy's name, so JSON
                        // entries match the stored files.
                        sticker.image_file = sTickerFile.name
                        if (stickerPack.stickers.size < 30) {
                            val to = File(targetDirectory, sTickerFile.name)
                            copyFile(sTickerFile, to)
                            stickerPack.stickers.add(sticker)
                        }
                    } else {
                        files.add(sTickerFile.absolutePath)
                    }
                }

                //删除不要的文件
                for (file in files) {
                    File(file).delete()
                }

                // Fallback: each remaining file of at most 50 KB is copied over tray.webp in turn,
                // so the last qualifying file in the listing becomes the tray.
                if (stickerPack.tray_image_file == null) {
                    for (sTickerFile in document.listFiles()) {
                        if (sTickerFile.length() <= 50 * 1024) {
                            val to = File(targetDirectory, "tray.webp")
                            copyFile(sTickerFile, to)
                            stickerPack.tray_image_file = "tray.webp"
                        }
                    }
                }
                // When no file qualifies, the bundled asset tray.webp is used.
                if (stickerPack.tray_image_file == null) {
                    copyTrayImageFromAssets(targetDirectory!!)
                    stickerPack.tray_image_file = "tray.webp"
                }

                // The same flag goes onto the JSON entry here and onto the database entity below.
                stickerPack.animated_sticker_pack = usingAnimated
                // Any packs from the archive's manifest are dropped; the JSON holds exactly this
                // one pack.
                uModel.sticker_packs = ArrayList()
                uModel.sticker_packs.add(stickerPack)
                val json = Gson().toJson(uModel, PackFile::class.java)
                try {
                    // contents.json is written into the stored folder, next to tray.webp and the
                    // sticker files.
                    val jsonFile = File(targetDirectory, "contents.json")
                    val file_writer = FileWriter(jsonFile)
                    file_writer.write(json)
                    file_writer.close()

                    //sticker.ly -> database
                    val pack = StickerPack(
                            stickerPack.identifier,
                            stickerPack.name,
                            applicationContext.getString(R.string.default_publisher),
                            "",
                            "https://app.example",
                            "https://app.example/PrivacyPolicy",
                            "https://app.example/PrivacyPolicy",
                            "1",
                            false,
                            "-",
                            "tray.webp",
                            "https://play.google.com/store/apps/details?id=sticker.ly",
                            "",
                            true,
                            false,
                            false,
                            "",
                            0,
                            0,
                            0,
                            Date(),
                            Date(),
                            ArrayList(),
                            ArrayList(),
                            "",
                            "",
                            "0",
                            true,
                            false,
                            "",
                            ""
                    )
                    // The entity reuses stickerPack's identifier and name. The animated flag and
                    // tray URI are set after construction.
                    pack.isAnimated = usingAnimated
                    // The tray URI is built from the identifier and "tray.webp", the same file
                    // name written above.
                    pack.trayImageUrl = StickerPackLoader.getStickerUri(pack.identifier, "tray.webp").toString()

                    // Success is returned only after the pack and its stickers are saved and synced.
                    databaseLazy.value.getDao()!!.savePack(pack)
                    // One Sticker row is inserted per recorded sticker, at most 30. Each row
                    // carries the pack's name, identifier and animated flag.
                    for (sticker in stickerPack.stickers) {
                        val sticker2 = Sticker(
                                0,
                                sticker.image_file,
                                pack.name,
                                pack.identifier,
                                "0",
                                0,
                                0,
                                usingAnimated,
                                Date(),
                                false,
                                emptyList()
                        )
                        // Built like the tray URI, from the sticker's fileName property.
                        sticker2.fileUri = StickerPackLoader.getStickerUri(pack.identifier, sticker2.fileName).toString()
                        databaseLazy.value.getDao()!!.insertSticker(sticker2)
                    }
                    // Called only after every row is inserted.
                    PacksManager.syncPack(stickerPack.identifier, applicationContext)

                    return Result.success()
                } catch (e: Exception) {
                    // A failure while writing the JSON or saving to the database falls through to
                    // the failure with output. Files already copied stay in place.
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            returnCursor.close()
            // Reached when an exception was caught inside. The result is a failure, with
            // "Blurred Image" under PACK_URL as output.
            return Result.failure(workDataOf(packUrlKey to blurredImageLabel))
        } catch (e: Exception) {
            // Exceptions before the inner block, such as query or openFileDescriptor throwing, end
            // here with no output data.
            return Result.failure()
        }
    }

    /**
     * Copies the bundled asset in 1 KB chunks into the pack folder. An IOException is printed and
     * not rethrown, so the caller sets tray_image_file anyway.
     */
    fun copyTrayImageFromAssets(targetDirectory: File) {
        try {
            applicationContext.assets.open("tray.webp").use { input ->
                val to = File(targetDirectory, "tray.webp")
                FileOutputStream(to).use { output ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    // also() stores the read count before the test; the loop stops at end of
                    // stream, when read returns -1.
                    while (input.read(buffer).also { length = it } > 0) {
                        output.write(buffer, 0, length)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * IOException from either stream reaches the caller; inside downloadPack it lands in the
         * inner catch. Both streams are closed by use even when a copy fails.
         */
        @Throws(IOException::class)
        fun copyFile(sourceFile: File, destFile: File) {
            FileInputStream(sourceFile).use { `in` ->
                FileOutputStream(destFile).use { out ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    while (`in`.read(buffer).also { length = it } > 0) {
                        out.write(buffer, 0, length)
                    }
                }
            }
        }

        /**
         * Returns null when contents.json is absent or when any step throws, including malformed
         * JSON.
         */
        fun readPackFile(path: String): PackFile? {
            try {
                if (!File(path, "contents.json").exists()) {
                    return null
                }
                val stringBuilder = StringBuilder()
                var line: String?
                val bufferedReader = BufferedReader(
                    InputStreamReader(
                            FileInputStream(
                                    File(
                                            path,
                                            "contents.json"
                                    )
                            )
                    )
                )
                // Lines are joined without separators. That is harmless for JSON, where newlines
                // are only whitespace between tokens.
                while (bufferedReader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
                return Gson().fromJson(stringBuilder.toString(), PackFile::class.java)
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * The bitmap is centred on a square canvas of its larger side, then scaled to 512x512
         * without filtering and encoded as WebP. For example, a 300x200 image gets a 300x300
         * canvas with left 0 and top 50.
         */
        fun saveWebpSticker(bitmap: Bitmap, name: String, rootDirectory: File) {
            var desBitmap: Bitmap? = null
            var toSaveBitmap: Bitmap? = null
            try {
                val bitmapWidth = bitmap.width
                val bitmapHeight = bitmap.height
                val bitmapDimension = Math.max(bitmapHeight, bitmapWidth)
                var dos = ByteArrayOutputStream()
                // A new bitmap starts fully transparent, so the padding around a non-square image
                // stays clear.
                desBitmap = Bitmap.createBitmap(bitmapDimension, bitmapDimension, Bitmap.Config.ARGB_4444)
                val canvas = Canvas(desBitmap!!)
                val left = ((bitmapDimension - bitmapWidth) / 2).toFloat()
                val top = ((bitmapDimension - bitmapHeight) / 2).toFloat()
                canvas.drawBitmap(bitmap, left, top, null)


                toSaveBitmap = Bitmap.createScaledBitmap(desBitmap!!, 512, 512, false)
                var quality = 100

                toSaveBitmap?.compress(Bitmap.CompressFormat.WEBP, quality, dos)
                // Quality falls in steps of 5 while the output is at least 102,400 bytes.
                // Encodings run at 100, 95 and so on down to 5, at most 20 attempts.
                while ((dos.toByteArray().size >= 100 * 1024) && quality > 5) {
                    dos.close()
                    dos = ByteArrayOutputStream()
                    quality -= 5
                    toSaveBitmap?.compress(Bitmap.CompressFormat.WEBP, quality, dos)
                }
                // If even quality 5 is too large, no file is written. The caller still deletes the
                // original, so that image drops out of the pack.
                if (dos.toByteArray().size >= 100 * 1024) {
                    return
                }
                // Any existing file of that name is replaced, so converting cat.jpg overwrites an
                // extracted cat.webp.
                val sticker = File(rootDirectory, "$name.webp")
                sticker.delete()
                sticker.createNewFile()
                val fos = FileOutputStream(sticker)
                fos.write(dos.toByteArray())
                fos.close()
                sticker.length()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            // Recycling is reached only when the method does not return early.
            try {
                desBitmap?.recycle()
                toSaveBitmap?.recycle()
            } catch (e: Exception) {

            }
        }
    }
}
