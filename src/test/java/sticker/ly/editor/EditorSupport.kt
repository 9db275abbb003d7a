package sticker.ly.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.testing.TestNavHostController
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sticker.ly.R
import sticker.ly.maker.frg.EditorFragment

val app get() = RuntimeEnvironment.getApplication()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until the condition holds (work on other dispatchers reports back there). */
fun waitFor(what: String, timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** A solid image file, as the crop screen hands one over. */
fun imageFile(name: String, w: Int, h: Int, color: Int): Uri {
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).drawColor(color)
    val file = File(app.cacheDir, name)
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Uri.fromFile(file)
}

fun touch(view: View, action: Int, x: Float, y: Float) {
    val t = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
}

/** One finger drawn from (x0, y0) to (x1, y1). */
fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
    touch(view, MotionEvent.ACTION_DOWN, x0, y0)
    for (i in 1..5) touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5)
    touch(view, MotionEvent.ACTION_UP, x1, y1)
}

/** Clicks pass a 1 s throttle that the editor keeps on SystemClock.elapsedRealtime. */
fun click(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
    view.performClick()
    idle()
}

/**
 * The editor as the crop screen or sticker details reach it: its destination on the app's graph,
 * with the arguments their Directions build, in an activity of the app's theme.
 */
class EditorHost(args: Bundle) {
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { open += it }
    val activity: AppCompatActivity = controller.get()
    val nav = TestNavHostController(activity).apply {
        setGraph(R.xml.mobile_navigation)
        setCurrentDestination(R.id.editorFragment, args)
    }
    val fragment = EditorFragment().also { it.arguments = args }

    init {
        show(fragment)
        idle()
    }

    /** Adds a screen of the editor's flow (the editor, the add-text dialog) under the same controller. */
    fun show(f: Fragment) {
        f.viewLifecycleOwnerLiveData.observeForever { if (it != null) Navigation.setViewNavController(f.requireView(), nav) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
    }

    val binding get() = fragment.binding!!
    val editor get() = fragment.stickerEditor!!

    companion object {
        private val open = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

        /** Ends the activities opened: left running, a night-mode change would recreate them. */
        fun closeAll() {
            open.forEach { it.pause().stop().destroy() }
            open.clear()
        }
    }
}

/** Taps the row at a position of a list, as a finger would once it is scrolled into view. */
fun clickItem(list: androidx.recyclerview.widget.RecyclerView, position: Int) {
    list.scrollToPosition(position)
    idle()
    list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
    list.layout(list.left, list.top, list.right, list.bottom)
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle()
}

/** The page fragment of a given type that a panel's pager shows. */
inline fun <reified T : Fragment> EditorHost.page(): T =
    fragment.childFragmentManager.fragments.filterIsInstance<T>().single()
