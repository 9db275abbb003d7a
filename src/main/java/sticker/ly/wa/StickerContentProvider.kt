/*
 * Serves sticker pack data from app files to other apps through a content provider. onCreate
 * registers path patterns in the companion UriMatcher, and getType, query and openAssetFile branch
 * on the codes it returns. query answers with MatrixCursors. getPackForOneStickerPack builds the
 * pack metadata rows, and the sticker rows hold file names and up to three emojis. Both kinds of
 * row are filled from loadStickerPacks, which asks StickerPackLoader for the packs of one
 * identifier. openAssetFile returns read-only descriptors for tray and sticker images under
 * filesDir/stickerpacks/<identifier>. Every query also checks a stored time and may enqueue a
 * notification work request.
 */
package sticker.ly.wa

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.UriMatcher
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.util2.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import loader.StickerPackLoader
import app.sticker.db.StickerDaoAdapter
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.db.StickersAppDatabase
import sticker.ly.wrk.NotifyWork
import java.io.File
import java.util.Calendar

class StickerContentProvider : ContentProvider() {
    /**
     * Resolves the database once, on first use. It stays null when the provider has no context.
     */
    private val database: Lazy<StickersAppDatabase?> =
        lazy { this.context?.let { StickersAppDatabase.getInstance(it) } }

    /**
     * Built on first access. The !! throws a NullPointerException at that point if the database is
     * null.
     */
    private val stickersDao: Lazy<StickerDaoAdapter> = lazy { StickerDaoAdapter(database.value?.getDao()!!) }

    /**
     * Maps each matcher code to a MIME type. The pack list and sticker lists get directory types,
     * single packs get item types, and assets get image types. Any URI without a known code throws
     * IllegalArgumentException.
     */
    override fun getType(uri: Uri): String? {
        val code = uriMatcher.match(uri)
        return when {
            code == METADATA_CODE -> "vnd.android.cursor.dir/vnd.$AUTHORITY.$METADATA"
            code == METADATA_CODE_FOR_SINGLE_PACK -> "vnd.android.cursor.item/vnd.$AUTHORITY.$METADATA"
            code == STICKERS_CODE -> "vnd.android.cursor.dir/vnd.$AUTHORITY.stickers"
            code == STICKER_ASSET_CODE -> "image/webp"
            code == STICKER_PACK_TRAY_ICON_CODE -> "image/png"
            code == METADATA_CODE_FOR_SINGLE_PACK2 -> "vnd.android.cursor.item/vnd.$AUTHORITY.metadata2"
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    override fun onCreate(): Boolean {
        val authority = AUTHORITY
        // Throws IllegalStateException if AUTHORITY does not begin with the package name, so the
        // provider does not start.
        check(authority.startsWith(context!!.packageName)) { "your authority ($authority) for the content provider should start with your package name: ${context!!.packageName}" }
        //the call to get the metadata for the sticker packs.
        uriMatcher.addURI(authority, METADATA, METADATA_CODE)
        //the call to get the metadata for single sticker pack. * represent the identifier
        uriMatcher.addURI(authority, "$METADATA/*", METADATA_CODE_FOR_SINGLE_PACK)

        uriMatcher.addURI(authority, "$METADATA2/*", METADATA_CODE_FOR_SINGLE_PACK2)
        //gets the list of stickers for a sticker pack, * respresent the identifier.
        uriMatcher.addURI(authority, "$STICKERS/*", STICKERS_CODE)
        // Two wildcards: the pack identifier and the file name, which getImageAsset reads back as
        // the last two path segments.
        uriMatcher.addURI(authority, "$STICKERS_ASSET/*/*", STICKER_ASSET_CODE)
        return true
    }

    init {
        CoroutineScope(Job())
    }

    /**
     * Only asset codes reach getImageAsset, whose IllegalArgumentException passes through to the
     * caller. Any other URI is logged through an UnknownUriException that is thrown and caught
     * here, and the method returns null.
     */
    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {
        val code = uriMatcher.match(uri)
        if (code == STICKER_ASSET_CODE || code == STICKER_PACK_TRAY_ICON_CODE) {
            return getImageAsset(uri)
        } else {
            try {
                throw UnknownUriException(uri.toString())
            } catch (e: UnknownUriException) {
                e.printStackTrace()
            }
        }
        return null
    }

    @Throws(IllegalArgumentException::class)
    fun getImageAsset(uri: Uri): AssetFileDescriptor? {
        var pfd: ParcelFileDescriptor?
        var display: AssetFileDescriptor? = null

        val am = this.context!!.assets
        val pathSegments = uri.pathSegments
        if (pathSegments.size != 3) {
            throw IllegalArgumentException("path segments should be 3, uri is: $uri")
        }
        val fileName = pathSegments[pathSegments.size - 1]
        val identifier = pathSegments[pathSegments.size - 2]
        if (TextUtils.isEmpty(identifier)) {
            throw IllegalArgumentException("identifier is empty, uri: $uri")
        }
        if (TextUtils.isEmpty(fileName)) {
            throw IllegalArgumentException("file name is empty, uri: $uri")
        }

        //making sure the file that is trying to be fetched is in the list of stickers. We find the pack by iterating.
        for (stickerPack in loadStickerPacks(identifier)) {
            if (identifier == stickerPack.identifier) {
                // The tray image is checked first. Only when the name differs are the pack's
                // stickers searched.
                if (fileName == stickerPack.trayImageFile) {
                    try {
                        // Opens filesDir/stickerpacks/<identifier>/<fileName> read-only.
                        // UNKNOWN_LENGTH makes the descriptor span the whole file.
                        pfd = ParcelFileDescriptor.open(
                            File(this.context!!.filesDir.absolutePath + "/stickerpacks" + "/" + identifier, fileName),
                            ParcelFileDescriptor.MODE_READ_ONLY
                        )
                        return AssetFileDescriptor(pfd, 0, AssetFileDescriptor.UNKNOWN_LENGTH)
                    } catch (e: Exception) {
                        // The inner catch runs only if printing the trace itself throws. Either
                        // way the method returns display, which is null here.
                        try {
                            e.printStackTrace()
                        } catch (e2: Exception) {
                            Log.e(
                                context!!.packageName,
                                "IOException when getting asset file, uri:$uri",
                                e2
                            )
                            return display
                        }
                    }
                    return display
                } else {
                    for (sticker in stickerPack.stickers) {
                        // Compares the requested name with each sticker's component2(). The first
                        // match decides the result.
                        if (fileName == sticker.component2()) {
                            try {
                                pfd = ParcelFileDescriptor.open(
                                    File(context!!.filesDir.absolutePath + "/stickerpacks" + "/" + identifier, fileName),
                                    ParcelFileDescriptor.MODE_READ_ONLY
                                )
                                return AssetFileDescriptor(pfd, 0, AssetFileDescriptor.UNKNOWN_LENGTH)
                            } catch (e: Exception) {
                                try {
                                    e.printStackTrace()
                                } catch (e2: Exception) {
                                    Log.e(
                                        context!!.packageName,
                                        "IOException when getting asset file, uri:$uri",
                                        e2
                                    )
                                    return display
                                }
                            }
                            return display
                        }
                    }
                }
            }
        }
        // Null when no pack has this identifier, or when the name is neither the tray image nor
        // one of the pack's stickers.
        return display
    }

    /**
     * The notification check below runs before matching, so it happens on every query, including
     * ones that end in the unknown-URI exception.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        val code = uriMatcher.match(uri)
        if (this.context != null) {
            val scheduler = Calendar.getInstance()
            scheduler.add(Calendar.DATE, 3)
            // The stored value is a time in milliseconds. With nothing stored, the default is
            // three days from now, so the difference is about 259,200,000 ms.
            val showWaNotificationScheduler = PreferenceManager.getDefaultSharedPreferences(context!!).getLong(
                "show_wa_notification",
                scheduler.timeInMillis //plus 3 days added if no preference is set
            ) - Calendar.getInstance().timeInMillis

            val inDays = showWaNotificationScheduler / (1000 * 60 * 60 * 24)
            // Long division truncates toward zero, so inHour is at most 0 exactly when fewer than
            // 3,600,000 ms remain, including any time already past. Example: 2,000,000 ms gives 0
            // and triggers scheduling, while the default 259,200,000 ms gives 72 and does nothing.
            val inHour = showWaNotificationScheduler / (1000 * 60 * 60)
            val inMinute = showWaNotificationScheduler / 1000 / 60
            if (inHour <= 0) {
                // Calls scheduleWaNotification, then enqueues a one-time NotifyWork request whose
                // input carries appName_notification_id = 15.
                AppHelper.scheduleWaNotification(context!!)
                val data = mapOf<String, Any?>(
                    "appName_notification_id" to 15
                )

                val messageWorkRequest = OneTimeWorkRequest.Builder(NotifyWork::class.java)
                    .setInputData(
                        Data.Builder().putAll(
                            data
                        ).build()
                    )
                    .build()
                val workManager = WorkManager.getInstance(
                    context!!
                )
                workManager.beginWith(messageWorkRequest).enqueue()
            }
        }

        return when (code) {
            // The pack-list route answers with a null cursor.
            METADATA_CODE -> null
            METADATA_CODE_FOR_SINGLE_PACK -> {
                // The last path segment is the pack identifier from metadata/<identifier>.
                val incoming_identifier = uri.lastPathSegment
                val code_for_pack = uriMatcher.match(uri)
                try {
                    if (this.context != null) {
                        val params = Bundle()
                        params.putString("item_id", incoming_identifier)
                        params.putString("Method", "getCursorForSingleStickerPack")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Any exception while loading or matching is caught, including one from a null
                // identifier. The branch then answers with an empty cursor that still has all
                // metadata columns.
                try {
                    val stickerPacks = loadStickerPacks(incoming_identifier)
                    if (stickerPacks.isEmpty()) {
                        // prefix check whose result is not used
                        incoming_identifier!!.startsWith("p_")
                    }
                    for (stickerPackList in stickerPacks) {
                        // Only a pack with a non-null identifier equal to the requested one is
                        // returned, as a single-row cursor.
                        if (stickerPackList.identifier != null && incoming_identifier == stickerPackList.identifier) {
                            return getPackForOneStickerPack(uri, listOf(stickerPackList))
                        }
                    }
                } catch (e: Exception) {
                    // fall through to an empty cursor
                }

                getPackForOneStickerPack(uri, ArrayList())
            }
            METADATA_CODE_FOR_SINGLE_PACK2 -> {
                val incoming_identifier = uri.lastPathSegment
                val code_for_pack = uriMatcher.match(uri)
                try {
                    if (this.context != null) {
                        val params = Bundle()
                        params.putString("item_id", incoming_identifier)
                        params.putString("Method", "getCursorForSingleStickerPackIfExist")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                for (stickerPackList in loadStickerPacks(incoming_identifier)) {
                    if (stickerPackList.identifier != null && incoming_identifier == stickerPackList.identifier) {
                        // if name is found then cursor adds
                        return getPackForOneStickerPack(uri, listOf(stickerPackList))
                    }
                }
                getPackForOneStickerPack(uri, ArrayList()) // add with empty list
            }
            STICKERS_CODE -> {
                val incoming_identifier2 = uri.lastPathSegment
                // Two columns per row: the sticker file name and a comma-joined emoji list.
                val passed_by_user = MatrixCursor(
                    arrayOf(
                        "sticker_file_name", "sticker_emoji"
                    )
                )
                for (stickerPackList in loadStickerPacks(incoming_identifier2)) {
                    if (incoming_identifier2 == stickerPackList.identifier) {
                        for (request in stickerPackList.stickers) {
                            try {
                                // A sticker with no emojis gets one fixed default emoji added to
                                // its own list before its row is built.
                                if (request.emojis == null || request.emojis.isEmpty()) {
                                    request.addEmoji("\uD83D\uDE02")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // Keeps at most the first three emojis. For example, four emojis a, b,
                            // c, d become the string a,b,c.
                            val emoji_series = ArrayList<String>()
                            for (preEmoji in request.emojis) {
                                emoji_series.add(preEmoji)
                                if (emoji_series.size == 3) {
                                    break
                                }
                            }
                            passed_by_user.addRow(
                                arrayOf(
                                    request.fileName,
                                    TextUtils.join(",", emoji_series)
                                )
                            )
                        }
                        // pad a non-empty pack up to three stickers
                        if (passed_by_user.getCount() >= 1) {
                            // A pack with one sticker gets both packsticker1.webp and
                            // packsticker2.webp. A pack with two gets only packsticker2.webp, and
                            // three or more get nothing.
                            if (passed_by_user.getCount() < 2) {
                                passed_by_user.addRow(
                                    arrayOf("packsticker1.webp", "❤️")
                                )
                            }
                            if (passed_by_user.getCount() < 3) {
                                passed_by_user.addRow(
                                    arrayOf("packsticker2.webp", "❤️")
                                )
                            }

                        }
                        // Stops after the first pack with the identifier. If none matches, the
                        // cursor is returned with no rows.
                        break
                    }
                }
                // Ties the cursor to the request URI, so observers of that URI can be told of
                // changes.
                passed_by_user.setNotificationUri(context!!.contentResolver, uri)

                return passed_by_user
            }
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    /**
     * Builds a metadata cursor with one row per given pack, in list order. An empty list yields a
     * cursor with only the column names. Values are added in column order, so adding or moving a
     * column means changing both the header and the adds.
     */
    fun getPackForOneStickerPack(uri: Uri, stickerPackList: List<StickerPack>): MatrixCursor {
        val cursor = MatrixCursor(
            arrayOf(
                "sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
                "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers", "animated_sticker_pack"
            )
        )
        for (stickerPack in stickerPackList) {
            val builder = cursor.newRow()
            builder.add(stickerPack.identifier)
            builder.add(stickerPack.name)
            try {
                // When publisherOwner is "-" and the publisher differs from the default_publisher
                // string, the column becomes that string, " * " and the publisher. Otherwise, or
                // if this throws, the publisher is used unchanged.
                builder.add(if (stickerPack.publisherOwner == "-" && this.context != null && stickerPack.publisher != this.context?.getString(
                        R.string.default_publisher
                    )
                ) this.context?.getString(R.string.default_publisher) + " * " + stickerPack.publisher else stickerPack.publisher)

            } catch (exp: Exception) {
                builder.add(stickerPack.publisher)
            }

            builder.add(stickerPack.trayImageFile)
            builder.add(stickerPack.androidPlayStoreLink)
            builder.add(stickerPack.iosAppStoreLink)
            builder.add(stickerPack.publisherEmail)
            builder.add(stickerPack.publisherWebsite)
            builder.add(stickerPack.privacyPolicyWebsite)
            builder.add(stickerPack.licenseAgreementWebsite)
            builder.add(stickerPack.imageDataVersion)
            // Booleans are stored as 1 or 0.
            builder.add(if (stickerPack.avoidCache) 1 else 0)
            builder.add(if (stickerPack.isAnimated) 1 else 0)
        }
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    // throws UninitializedPropertyAccessException when loading fails
    fun loadStickerPacks(pack_id: String?): ArrayList<StickerPack> {
        // lateinit lets the variable stay unset when fetching fails. The catch below only prints
        // the trace.
        lateinit var stickerPackList: ArrayList<StickerPack>
        try {
            // A null context or pack_id throws inside the try, so it takes the same path as a
            // loader failure.
            stickerPackList = StickerPackLoader.fetchStickerPacks(
                context!!,
                pack_id!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return stickerPackList
    }

    /**
     * Writes are not supported: delete, insert and update each throw
     * UnsupportedOperationException.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("Not supported")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("Not supported")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("Not supported")
    }

    /**
     * openAssetFile uses this to log a URI that has no asset code.
     */
    class UnknownUriException(message: String) : Exception(message)

    companion object {

        private val METADATA = "metadata"

        /**
         * Matcher codes must stay distinct, since getType and query branch on them.
         */
        private val METADATA_CODE = 1

        private val METADATA_CODE_FOR_SINGLE_PACK = 2

        private val STICKERS = "stickers"

        private val METADATA2 = "metadata2"
        private val METADATA_CODE_FOR_SINGLE_PACK2 = 6

        val STICKERS_CODE = 3

        val STICKERS_ASSET = "stickers_asset"
        val STICKER_ASSET_CODE = 4

        private val STICKER_PACK_TRAY_ICON_CODE = 5

        /**
         * Must begin with the app's package name, as onCreate checks.
         */
        val AUTHORITY = "sticker.ly.stickercontentprovider"

        /**
         * Built from the content scheme, AUTHORITY and the metadata path, which is the pack-list
         * route.
         */
        val CONTENT_URI = Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
            .authority(AUTHORITY)
            .appendPath(METADATA).build()

        /**
         * Shared by all instances and filled in onCreate. Until then it answers NO_MATCH for every
         * URI.
         */
        private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    }

}
