/*
 * Drives the GIF picker screen under Robolectric: each test launches HomeActivity, opens the
 * new-sticker option and then polls with waitFor until the adapter and views reach the expected
 * state, because the loads finish asynchronously. Requests are checked through server.log, the
 * request lines the StandIn rule's server recorded, so paging, search and keys are verified by the
 * query strings actually sent. The fragment and binding helpers re-read the top destination on
 * every access, so they always see the current screen. open must run before any helper is used,
 * since activity is lateinit.
 */
package sticker.ly.tenor

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import api.TenorApiService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.browse.StandIn
import sticker.ly.picker.arguments
import sticker.ly.picker.destination
import sticker.ly.picker.newSticker
import sticker.ly.picker.top
import sticker.ly.start.app
import sticker.ly.start.startApp
import sticker.ly.frg.TenorFragment
import sticker.ly.net.ServerUrl
import tenor.TenorConfig

/** The GIF screen against the stand-in Tenor API, opened from the new-sticker sheet with the keys the packs service handed over. */
@RunWith(RobolectricTestRunner::class)
class TenorFragmentTest {
    @get:Rule val standIn = StandIn()
    private lateinit var activity: HomeActivity
    private val server get() = standIn.server
    /**
     * Evaluated on each access and only valid while the GIF screen is on top; after navigating to
     * the scene the cast throws.
     */
    private val fragment get() = activity.top() as TenorFragment

    /** The sheet's stickers option, from the bottom navigation's new-sticker button. */
    private fun open(started: HomeActivity = standIn.start().get()) {
        activity = started
        activity.newSticker(R.id.sticker_options)
        assertEquals(R.id.tenorFragment, activity.destination)
    }

    private fun waitFor(condition: () -> Boolean) {
        // The deadline is wall-clock time, because idleFor only moves Robolectric's virtual clock
        // and could never reach a real timeout on its own.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; requests: ${server.log}" }
            // Runs main-looper work due within the next 50 ms, then sleeps so worker threads get
            // real time to deliver responses; a timeout fails with the request log in the message.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * The !! fails at once when the fragment has no view.
     */
    private val binding get() = fragment.binding!!

    /**
     * Maps each adapter position to the last path segment of its GIF URL, e.g. a URL ending in
     * "/sun.gif" gives "sun.gif", so assertions compare names regardless of host; a null item
     * fails through the !!.
     */
    private fun gifs() = (0 until fragment.tenorAdapter.itemCount)
        .map { fragment.tenorAdapter.getListItem(it)!!.gif.url.substringAfterLast('/') }

    /**
     * Featured-page requests, in the order they were sent.
     */
    private fun featured() = server.log.filter { it.startsWith("GET /v2/featured") }

    @Test
    fun featuredGifsComePageByPageAndAGifOpensItsScene() {
        open()
        // Both counts are needed: three page requests, and six GIFs across them; the later regex
        // keeps each pos value up to its '&', so the first request's empty pos shows as "pos=&".
        waitFor { featured().size == 3 && fragment.tenorAdapter.itemCount == 6 }
        assertEquals(listOf("sun.gif", "heart.gif", "leaf.gif", "sea.gif", "night.gif", "fire.gif"), gifs())
        // the first page from the start, each next one from the `next` of the page before
        assertEquals(listOf("pos=&", "pos=4&", "pos=6&"), featured().map { Regex("pos=[^&]*&").find(it)!!.value })
        // Every page request, not only the first, must carry both keys.
        assertTrue(featured().all { "key=standin-tenor-key&client_key=sticker.ly" in it })
        assertEquals(View.VISIBLE, binding.packDetailsRecyclerview.visibility)

        // A second of looper time lets layout finish; findViewHolderForAdapterPosition gives null
        // for a row not yet laid out, which the !! would turn into a failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Taken before the click so the scene's "st" argument can be compared with the item that
        // was tapped.
        val gif = fragment.tenorAdapter.getListItem(1)
        binding.packDetailsRecyclerview.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Runs the navigation the click posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.tenorSceneFragment, activity.destination)
        assertEquals(gif, activity.arguments.getSerializable("st"))
    }

    @Test
    fun searchShowsTheMatchesAndAnEmptyListWhenNothingMatches() {
        open()
        waitFor { fragment.tenorAdapter.itemCount == 6 }
        // Setting text alone makes clearText visible, before any search runs.
        val field = binding.editTextTextPersonName2
        field.setText("Nature")
        assertEquals(View.VISIBLE, binding.clearText.visibility)
        // Acts as the keyboard's search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { gifs() == listOf("leaf.gif", "sea.gif") }

        field.setText("zebra")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // All three conditions are needed: an empty adapter alone could be the list cleared when
        // the search starts, so the test also waits for the zebra request and for the progress bar
        // to go.
        waitFor {
            server.log.any { it.startsWith("GET /v2/search?q=zebra") } && fragment.tenorAdapter.itemCount == 0 &&
                binding.packsDetailsProgressBar.visibility != View.VISIBLE
        }
        // An empty result keeps the list shown and try-again hidden, so no matches is not treated
        // as a failure.
        assertEquals(View.VISIBLE, binding.packDetailsRecyclerview.visibility)
        assertEquals(View.INVISIBLE, binding.tryAgainPanel.visibility)

        // clearing the field brings the featured GIFs back
        binding.clearText.performClick()
        // Clearing is synchronous; the featured reload that follows is not.
        assertEquals("", field.text.toString())
        waitFor { fragment.tenorAdapter.itemCount == 6 }
    }

    @Test
    fun withoutKeysTryAgainShowsAndLoadsOnceTheAppHasThem() {
        // a first launch with no network: no packs list, so no keys, which Tenor refuses
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // An empty NetworkCapabilities has no transports, so the active network reports neither
        // Wi-Fi nor any other connection.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        open(startApp().get())
        waitFor { binding.tryAgainPanel.visibility == View.VISIBLE }
        // The list and the try-again panel are exclusive.
        assertEquals(View.INVISIBLE, binding.packDetailsRecyclerview.visibility)

        // the app opened again on Wi-Fi fetches the packs list and with it the keys
        standIn.start()
        // activity still points at the offline launch, so the retry runs in its fragment and can
        // only succeed with the keys the second launch fetched.
        binding.tryAgain.performClick()
        waitFor { fragment.tenorAdapter.itemCount == 6 && binding.packDetailsRecyclerview.visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, binding.tryAgainPanel.visibility)
    }

    @Test
    fun categoriesComeWithTheirNames() {
        // Starts the server and launch the call below depends on.
        standIn.start()
        // the call TrendingCategoriesLoader makes (it stays out of the build with TrendingFragment)
        val service = Retrofit.Builder().baseUrl(ServerUrl.of("https://tenor.googleapis.com/"))
            .addConverterFactory(GsonConverterFactory.create()).build().create(TenorApiService::class.java)
        // Arguments in declared order: type, contentfilter, locale, country, then the two keys;
        // the logged query keeps that order.
        val response = service.getCategories("featured", "medium", "en", "US", TenorConfig.apiKey, TenorConfig.clientKey).execute()
        assertEquals(200, response.code())
        // The body's tags carry their names with the leading '#'.
        assertEquals(listOf("#happy", "#love", "#nature", "#calm"), response.body()!!.tags.map { it.name })
        // The last logged line is this request.
        assertTrue(server.log.last().startsWith("GET /v2/categories?type=featured&contentfilter=medium&locale=en&country=US&key=standin-tenor-key"))
    }
}
