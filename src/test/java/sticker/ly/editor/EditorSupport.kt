/*
 * Shared helpers for the editor tests: main-looper draining and polling, synthetic touches, drags
 * and clicks, image fixtures, and an EditorHost that waits for the editor fragment and exposes its
 * binding and sticker editor. Tests reach the editor through StandIn.editor, which crops an image
 * and presses skip. They then act through click, drag and clickItem; click and clickItem idle the
 * looper afterwards so that posted work lands before assertions. waitFor polls instead of idling
 * once, because results from other dispatchers arrive only as messages posted back to the main
 * looper.
 */
package sticker.ly.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import java.io.File
import navhost.NavHostLookup
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sticker.ly.activities.HomeActivity
import sticker.ly.browse.StandIn
import sticker.ly.frg.CropFragment
import sticker.ly.maker.frg.EditorFragment
import sticker.ly.picker.crop
import sticker.ly.picker.top

/**
 * The application object of the running Robolectric test.
 */
val app get() = RuntimeEnvironment.getApplication()

/**
 * Runs the messages currently due on the main looper without advancing its clock.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until the condition holds (work on other dispatchers reports back there). */
fun waitFor(what: String, timeoutMs: Long = 15_000, condition: () -> Boolean) {
    // The deadline is wall-clock time. With the default 15 000 ms and a 20 ms sleep, the loop
    // makes at most about 750 rounds, each idling before it checks.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        // Sleeping gives background threads real time to progress between checks.
        Thread.sleep(20)
    }
}

/** A solid image file, as another app hands one over. */
fun imageFile(name: String, w: Int, h: Int, color: Int): Uri {
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).drawColor(color)
    val file = File(app.cacheDir, name)
    // PNG is lossless, so the colour read back from the file is exactly the one drawn.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Uri.fromFile(file)
}

fun touch(view: View, action: Int, x: Float, y: Float) {
    val t = SystemClock.uptimeMillis()
    // Down time and event time are the same instant, and the meta state is 0.
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
}

/** One finger drawn from (x0, y0) to (x1, y1). */
fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
    touch(view, MotionEvent.ACTION_DOWN, x0, y0)
    // Five evenly spaced moves. For example, from (20, 20) to (200, 120) the first move is at (56,
    // 40) and the fifth ends at (200, 120).
    for (i in 1..5) touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5)
    touch(view, MotionEvent.ACTION_UP, x1, y1)
}

/** Clicks pass a 1 s throttle that the editor keeps on SystemClock.elapsedRealtime. */
fun click(view: View) {
    // Advancing the main looper's clock by 1100 ms, just past the 1 s throttle, lets back-to-back
    // clicks each count.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
    view.performClick()
    idle()
}

/** The editor that the app opened in the activity, once it shows its photo layer. */
class EditorHost(val activity: HomeActivity) {
    val nav = NavHostLookup.findNavController(activity)
    val fragment: EditorFragment

    init {
        // Construction blocks until the editor fragment is on top and has a current image, so the
        // fields below are ready.
        waitFor("the editor") { (activity.top() as? EditorFragment)?.stickerEditor?.currentImage != null }
        fragment = activity.top() as EditorFragment
    }

    /**
     * Both getters assert non-null on every read, so reading them after the fragment's view is
     * gone throws.
     */
    val binding get() = fragment.binding!!
    val editor get() = fragment.stickerEditor!!
}

/** A new user's new sticker from a gallery image, the whole image kept on the crop screen: the editor. */
fun StandIn.editor(image: Bitmap) = crop(image).skipToEditor()

/** The crop screen's skip, which keeps the whole image: the editor. */
fun HomeActivity.skipToEditor() = EditorHost(apply { (top() as CropFragment).binding!!.skipButton.performClick() })

/** A w x h image in one colour. */
fun solid(w: Int, h: Int, color: Int): Bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

/** Taps the row at a position of a list, as a finger would once it is scrolled into view. */
fun clickItem(list: androidx.recyclerview.widget.RecyclerView, position: Int) {
    // Scrolling, idling, then measuring and laying out at the list's current size makes the row's
    // view holder exist before it is looked up.
    list.scrollToPosition(position)
    idle()
    list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
    list.layout(list.left, list.top, list.right, list.bottom)
    // The !! fails the test if the row still has no view holder.
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle()
}

/** The page fragment of a given type that a panel's pager shows. */
inline fun <reified T : Fragment> EditorHost.page(): T =
    fragment.childFragmentManager.fragments.filterIsInstance<T>().single()
