/*
 * Shared helpers for the picker tests. They find the top fragment, the current destination and its
 * arguments, and press through the new-sticker sheet. They answer the gallery, draw a lasso, go
 * back, and wait on the main looper until a condition holds. TestMediaStore is a content provider
 * registered under the MediaStore authority. It keeps its images in a list shared by the whole
 * process, so install must be called before add in each test. The flow runs as follows: forget
 * FileProvider's folders, install the store, add images, open the sheet, answer the gallery
 * request, and wait for the screen.
 */
package sticker.ly.picker

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.Intent
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import navhost.NavHostLookup
import org.robolectric.shadows.ShadowDialog
import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.browse.StandIn
import sticker.ly.frg.CropFragment
import sticker.ly.start.idle

/** The fragment on top of the app's navigation host (a dialog destination included). */
fun HomeActivity.top(): Fragment =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment).childFragmentManager.fragments.last()

/**
 * Throws if the navigation controller has no current destination.
 */
val HomeActivity.destination get() = NavHostLookup.findNavController(this).currentDestination!!.id

/** The arguments of the screen that opened last. */
val HomeActivity.arguments: Bundle get() = NavHostLookup.findNavController(this).currentBackStackEntry!!.arguments!!

/** The bottom navigation's new-sticker button, then the option of the sheet it opens. */
fun HomeActivity.newSticker(option: Int) {
    // Idling between the two clicks lets the sheet open, so that its option can be found.
    binding.floatingActionButton.performClick()
    idle()
    sheetOption(option)
}

/** An option of the open new-sticker sheet. */
fun HomeActivity.sheetOption(option: Int) {
    // The option is looked up in the view of the top fragment, which is the open sheet.
    top().requireView().findViewById<View>(option).performClick()
    idle()
}

/** The gallery app the sheet's Gallery option asked for answers with data. */
fun HomeActivity.galleryReturns(data: Intent) {
    val request = shadowOf(this).nextStartedActivityForResult
    // Fails fast if the last started activity was not a GET_CONTENT request, for example a camera
    // request.
    check(request.intent.action == Intent.ACTION_GET_CONTENT)
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, data)
}

/** A new user's new sticker from a gallery image: the crop screen once it shows the image. */
fun StandIn.crop(bitmap: Bitmap): HomeActivity = start().get().apply { crop(bitmap) { newSticker(R.id.option1) } }

/** Gallery in the new-sticker sheet that open opened, the gallery answering with the image: the crop screen once it shows it. */
fun HomeActivity.crop(bitmap: Bitmap, open: () -> Unit) {
    // The store is installed and the photo added before open(), so the gallery answer points to an
    // image that can be read.
    forgetFileProviderRoots()
    TestMediaStore.install()
    val photo = TestMediaStore.add("photo.png", "Camera", 1, 100, bitmap)
    open()
    galleryReturns(Intent().setData(photo))
    // Returns only once the crop view has laid out the image.
    waitFor { (top() as? CropFragment)?.binding?.cropImageView?.wholeImageRect != null }
}

/** The crop screen's lasso: a finger drawn through the points on its drawing layer. */
fun HomeActivity.lasso(points: List<Pair<Float, Float>>) {
    val b = (top() as CropFragment).binding!!
    // Switches the crop screen to freehand drawing before the touches are sent.
    b.btnManual.performClick()
    val t = SystemClock.uptimeMillis()
    // The first point is the down event and each later one a move, with event times increasing by
    // 1 ms.
    points.forEachIndexed { i, (x, y) ->
        b.stickerDrawView.dispatchTouchEvent(MotionEvent.obtain(t, t + i, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x, y, 0))
    }
    b.stickerDrawView.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, points.last().first, points.last().second, 0))
}

/** Back, as the user presses it, yes to a question whether to discard. */
fun HomeActivity.back() {
    onBackPressedDispatcher.onBackPressed()
    idle()
    (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(Dialog.BUTTON_POSITIVE)?.performClick()
    idle()
}

/**
 * Each Robolectric test has its own app data folder, but FileProvider keeps the folders of the
 * first test that used it for the whole process: forget them.
 */
fun forgetFileProviderRoots() {
    // Reflection into FileProvider's static sCache map, cleared so the next lookup rebuilds its
    // folders from this test's app data.
    FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
}

/** Runs the main looper until condition holds (background work goes on meanwhile). */
fun waitFor(condition: () -> Boolean) {
    // The deadline runs on wall-clock time, 15 seconds. Each round advances the main looper by 20
    // ms of device time and sleeps 10 ms so that background threads can progress.
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }
}

/** Lets a second pass on the device clock: list rows take one tap a second. */
fun tapLater() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

/** A w x h image, left half in color left and right half in color right. */
fun image(w: Int, h: Int, left: Int = Color.RED, right: Int = Color.BLUE): Bitmap =
    Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply {
        // For w = 200, x 0 to 99 get left and 100 to 199 get right; for an odd w such as 5, only x
        // 0 and 1 get left.
        for (x in 0 until w) for (y in 0 until h) setPixel(x, y, if (x < w / 2) left else right)
    }

/**
 * Throws if the resolver returns no stream for the URI.
 */
fun decode(uri: Uri): Bitmap =
    RuntimeEnvironment.getApplication().contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }

/** The device's MediaStore images: rows for the queries, files behind their content URIs. */
class TestMediaStore : ContentProvider() {
    /**
     * One image row: id is its position in the list plus one, and file is the PNG behind its URI.
     */
    class Image(val id: Int, val name: String, val bucket: String, val bucketId: Int, val date: Long, val file: File)

    companion object {
        /**
         * Kept in the companion, so it outlives any single provider instance; install empties it.
         */
        val images = ArrayList<Image>()

        fun add(name: String, bucket: String, bucketId: Int, date: Long, bitmap: Bitmap): Uri {
            // The file goes under the app's files folder as DCIM, then the bucket name, then the
            // file name.
            val file = File(RuntimeEnvironment.getApplication().filesDir, "DCIM/$bucket/$name").apply { parentFile!!.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // Ids run 1, 2, 3 in the order added, matching the number appended to the returned
            // URI.
            images += Image(images.size + 1, name, bucket, bucketId, date, file)
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, images.size.toString())
        }

        fun install() {
            images.clear()
            // Registers this class for the MediaStore authority, so queries on MediaStore URIs
            // reach it.
            Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        }
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // Selection, arguments, sort order and the URI are ignored; every query returns all
        // images, newest first.
        val cursor = MatrixCursor(projection)
        images.sortedByDescending { it.date }.forEach { i ->
            cursor.addRow(projection!!.map {
                when (it) {
                    "_display_name" -> i.name; "_data" -> i.file.path; "_size" -> i.file.length()
                    "date_modified" -> i.date; "_id" -> i.id; "bucket_display_name" -> i.bucket; "bucket_id" -> i.bucketId
                    else -> null
                }
            }.toTypedArray())
        }
        return cursor
    }

    /**
     * Finds the image whose id equals the URI's last segment. first throws NoSuchElementException
     * when none matches, for example for a URI that was never added.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(images.first { it.id.toString() == uri.lastPathSegment }.file, ParcelFileDescriptor.MODE_READ_ONLY)

    /**
     * Every URI reports a PNG type, since add always writes PNGs.
     */
    override fun getType(uri: Uri) = "image/png"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
