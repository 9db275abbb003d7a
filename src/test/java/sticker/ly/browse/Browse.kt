package sticker.ly.browse

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import java.nio.file.Paths
import java.time.Duration
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.server.StandInServer
import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.db.StickersAppDatabase
import sticker.ly.frg.SearchByEmotionsFragment
import sticker.ly.start.idle
import sticker.ly.start.onWifi
import sticker.ly.start.startApp

/** The stand-in packs server on a free port, with the base-URL setting pointed at it. */
class StandIn : ExternalResource() {
    lateinit var server: StandInServer
    private var controller: ActivityController<HomeActivity>? = null

    override fun before() {
        server = StandInServer.start(0, Paths.get("stubs/standin/data"))
        System.setProperty("sticker.ly.server", server.baseUrl())
        freshDatabase()
    }

    override fun after() {
        controller?.pause()?.stop()?.destroy()
        System.clearProperty("sticker.ly.server")
        server.stop()
        freshDatabase()
    }

    /** The database singleton outlives a test (one per process): each test starts as a new install. */
    private fun freshDatabase() {
        StickersAppDatabase.instance?.close()
        StickersAppDatabase.instance = null
    }

    /** The app started as a new user on Wi-Fi, once the categories came from the server. */
    fun start(): ActivityController<HomeActivity> {
        onWifi()
        val controller = startApp().also { this.controller = it }
        waitFor("categories") { controller.get().findViewById<RecyclerView>(R.id.catsRecyclerView)?.adapter?.itemCount ?: 0 > 0 }
        return controller
    }
}

/** The first category (Animals: Cats, Dogs, Birds) opened: its pack list once the three packs came. */
fun HomeActivity.firstCategoryPacks(): RecyclerView {
    findViewById<RecyclerView>(R.id.catsRecyclerView).click(0)
    val packs = findViewById<RecyclerView>(R.id.recyclerview)
    waitFor("packs") { packs.adapter!!.itemCount == 3 }
    return packs
}

/** The emotions screen, opened from the bottom navigation. */
fun HomeActivity.openEmotions(): SearchByEmotionsFragment {
    binding.navView.selectedItemId = R.id.searchByEmotionsFragment
    idle()
    return current() as SearchByEmotionsFragment
}

fun HomeActivity.current(): Fragment? =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

/** Clicks the view (the row itself when id is 0) of the list's item at position. */
fun RecyclerView.click(position: Int, id: Int = 0) {
    scrollToPosition(position)
    // a second after the last tap: the rows drop taps that come sooner
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val row = findViewHolderForAdapterPosition(position)!!.itemView
    (if (id == 0) row else row.findViewById<View>(id)).performClick()
    idle()
}

/** Lets the main looper's clock run (frames, delayed posts) until the condition holds. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/** Runs a blocking database read off the main thread, as Room requires. */
fun <T> offMain(read: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(read).get()
