/*
 * Shared helpers for the start tests. app is the Robolectric application, and startApp launches
 * HomeActivity from the manifest's launch intent. idle, waitFor, onWifi and clearDatabase control
 * the main looper, the network state and Room between steps. Background results reach the UI only
 * when the main looper runs, so tests follow startApp with idle or waitFor before asserting.
 */
package sticker.ly.start

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import kotlin.concurrent.thread
import sticker.ly.activities.HomeActivity
import sticker.ly.db.StickersAppDatabase

val app: Context get() = RuntimeEnvironment.getApplication()

/** Starts the app as the launcher does: the launch intent of the package, resolved from the manifest. */
fun startApp(extras: Bundle? = null): ActivityController<HomeActivity> {
    // Native graphics set up their NIO buffer classes on first use: on an image-loading thread they could not
    // find them ("Class not found: java/nio/FloatBuffer") and aborted the JVM, so this thread uses them first.
    android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4))
    // Resolved from the package's launcher entry; the assertion fails if that entry no longer
    // points at HomeActivity.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    assertEquals(HomeActivity::class.java.name, intent.component!!.className)
    extras?.let { intent.putExtras(it) }
    // setup takes the activity through create, start and resume and makes it visible; idle then
    // runs the work those steps posted.
    val controller = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
    idle()
    return controller
}

/**
 * The database is one per process, while each test has its own files: a test that writes to it
 * empties and closes it afterwards (off the main thread, as Room asks), so the next one opens its own.
 */
fun clearDatabase() = thread {
    StickersAppDatabase.instance?.run { clearAllTables(); close() }
    StickersAppDatabase.instance = null
}.join()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until the condition holds (work on Dispatchers.IO/Default reports back there). */
fun waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
    // The deadline uses wall-clock time, so the wait is bounded even if the condition never holds.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        // The 20 ms pause lets background threads progress between checks.
        Thread.sleep(20)
    }
}

/** The device is on Wi-Fi (the first-launch pack refresh runs only on Wi-Fi or cellular). */
fun onWifi() {
    val cm = app.getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    // The capabilities are attached to the current active network, so anything that checks the
    // active network sees Wi-Fi.
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}
