package sticker.ly.picker

import android.content.ContentProvider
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
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.testing.TestNavHostController
import com.facebook.drawee.backends.pipeline.Fresco
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sticker.ly.R

/** A screen of the picker hosted in an activity, with a test navigation controller. */
class Hosted<F : Fragment>(val activity: AppCompatActivity, val fragment: F, val nav: TestNavHostController) {
    val destination get() = nav.currentDestination!!.id

    /** The screen opened again (its view stays, as the test controller keeps no fragments). */
    fun reopen() = nav.setCurrentDestination(fragmentStart, fragment.requireArguments())
    var fragmentStart = 0
    val arguments: Bundle get() = nav.backStack.last().arguments!!
}

/**
 * Each Robolectric test has its own app data folder, but FileProvider keeps the folders of the
 * first test that used it for the whole process: forget them.
 */
fun forgetFileProviderRoots() {
    FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
}

/** Hosts fragment at destination start of a graph that has the given actions (id to destination) and destinations. */
fun <F : Fragment> host(fragment: F, args: Bundle, start: Int, actions: Map<Int, Int>, vararg others: Int): Hosted<F> {
    waitFor(::frescoReady)
    forgetFileProviderRoots()
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val nav = TestNavHostController(activity)
    // the screen is opened from the home screen, so closing it goes back there
    nav.graph = nav.createGraph(R.id.mobile_navigation, R.id.catsFragment) {
        val test = provider.getNavigator<Navigator<NavDestination>>("fragment")
        destination(NavDestinationBuilder(test, R.id.catsFragment))
        destination(NavDestinationBuilder(test, start).apply {
            actions.forEach { (action, target) -> action(action) { destinationId = target } }
        })
        (actions.values + others.toList()).distinct().forEach { destination(NavDestinationBuilder(test, it)) }
    }
    nav.setCurrentDestination(start, args)
    fragment.arguments = args
    fragment.viewLifecycleOwnerLiveData.observeForever {
        if (it != null) Navigation.setViewNavController(fragment.requireView(), nav)
    }
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return Hosted(activity, fragment, nav).apply { fragmentStart = start }
}

/**
 * The app starts Fresco in the background: ready once this app's start job is done and its last
 * step (the drawee set-up) is there (Fresco is process-wide: an earlier test's app may have set it up).
 */
fun frescoReady() = (RuntimeEnvironment.getApplication() as sticker.ly.StickersApplication).scope.coroutineContext[kotlinx.coroutines.Job]!!
    .children.none { it.isActive } && runCatching { Fresco.newDraweeControllerBuilder() }.isSuccess

/** Runs the main looper until condition holds (background work goes on meanwhile). */
fun waitFor(condition: () -> Boolean) {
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
        for (x in 0 until w) for (y in 0 until h) setPixel(x, y, if (x < w / 2) left else right)
    }

/** The image as a PNG in the app's cache, behind the app's FileProvider. */
fun cachedPng(bitmap: Bitmap, name: String = "test.png"): Uri {
    val context = RuntimeEnvironment.getApplication()
    forgetFileProviderRoots()
    val file = File(context.cacheDir, "images/$name").apply { parentFile!!.mkdirs() }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return FileProvider.getUriForFile(context, "sticker.ly.provider", file)
}

fun decode(uri: Uri): Bitmap =
    RuntimeEnvironment.getApplication().contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }

/** The device's MediaStore images: rows for the queries, files behind their content URIs. */
class TestMediaStore : ContentProvider() {
    class Image(val id: Int, val name: String, val bucket: String, val bucketId: Int, val date: Long, val file: File)

    companion object {
        val images = ArrayList<Image>()

        fun add(name: String, bucket: String, bucketId: Int, date: Long, bitmap: Bitmap): Uri {
            val file = File(RuntimeEnvironment.getApplication().filesDir, "DCIM/$bucket/$name").apply { parentFile!!.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            images += Image(images.size + 1, name, bucket, bucketId, date, file)
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, images.size.toString())
        }

        fun install() {
            images.clear()
            Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        }
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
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

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(images.first { it.id.toString() == uri.lastPathSegment }.file, ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri) = "image/png"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
