package sticker.ly.tenor

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.testing.TestNavHostController
import api.TenorApiService
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.server.StandInServer
import sticker.ly.R
import sticker.ly.frg.TenorFragment
import sticker.ly.net.ServerUrl
import tenor.TenorConfig

/** The GIF screen against the stand-in Tenor API, hosted with a TestNavHostController. */
@RunWith(RobolectricTestRunner::class)
class TenorFragmentTest {
    private lateinit var server: StandInServer
    private lateinit var nav: TestNavHostController
    private lateinit var fragment: TenorFragment
    private lateinit var controller: ActivityController<AppCompatActivity>

    @Before
    fun start() {
        server = StandInServer.start(0, Paths.get("stubs/standin/data"))
        System.setProperty("sticker.ly.server", server.baseUrl())
        // as HomeActivity / getPacksList set them from what the packs service handed over
        TenorConfig.apiKey = "standin-tenor-key"
        TenorConfig.clientKey = "sticker.ly"
    }

    @After
    fun stop() {
        System.clearProperty("sticker.ly.server")
        if (::controller.isInitialized) controller.pause().stop().destroy()
        server.stop()
    }

    private fun open() {
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        nav = TestNavHostController(activity)
        nav.graph = nav.createGraph(R.id.mobile_navigation, R.id.tenorFragment) {
            val test = provider.getNavigator<Navigator<NavDestination>>("fragment")
            destination(NavDestinationBuilder(test, R.id.tenorFragment).apply {
                action(R.id.action_tenorFragment_to_tenorSceneFragment) { destinationId = R.id.tenorSceneFragment }
            })
            destination(NavDestinationBuilder(test, R.id.tenorSceneFragment))
        }
        fragment = TenorFragment()
        fragment.viewLifecycleOwnerLiveData.observeForever {
            if (it != null) Navigation.setViewNavController(fragment.requireView(), nav)
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; requests: ${server.log}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private val binding get() = fragment.binding!!

    private fun gifs() = (0 until fragment.tenorAdapter.itemCount)
        .map { fragment.tenorAdapter.getListItem(it)!!.gif.url.substringAfterLast('/') }

    private fun featured() = server.log.filter { it.startsWith("GET /v2/featured") }

    @Test
    fun featuredGifsComePageByPageAndAGifOpensItsScene() {
        open()
        waitFor { featured().size == 3 && fragment.tenorAdapter.itemCount == 6 }
        assertEquals(listOf("sun.gif", "heart.gif", "leaf.gif", "sea.gif", "night.gif", "fire.gif"), gifs())
        // the first page from the start, each next one from the `next` of the page before
        assertEquals(listOf("pos=&", "pos=4&", "pos=6&"), featured().map { Regex("pos=[^&]*&").find(it)!!.value })
        assertTrue(featured().all { "key=standin-tenor-key&client_key=sticker.ly" in it })
        assertEquals(View.VISIBLE, binding.packDetailsRecyclerview.visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.packDetailsRecyclerview.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.tenorSceneFragment, nav.currentDestination!!.id)
        assertEquals(fragment.tenorAdapter.getListItem(1), nav.backStack.last().arguments!!.getSerializable("st"))
    }

    @Test
    fun searchShowsTheMatchesAndAnEmptyListWhenNothingMatches() {
        open()
        waitFor { fragment.tenorAdapter.itemCount == 6 }
        val field = binding.editTextTextPersonName2
        field.setText("Nature")
        assertEquals(View.VISIBLE, binding.clearText.visibility)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { gifs() == listOf("leaf.gif", "sea.gif") }

        field.setText("zebra")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor {
            server.log.any { it.startsWith("GET /v2/search?q=zebra") } && fragment.tenorAdapter.itemCount == 0 &&
                binding.packsDetailsProgressBar.visibility != View.VISIBLE
        }
        assertEquals(View.VISIBLE, binding.packDetailsRecyclerview.visibility)
        assertEquals(View.INVISIBLE, binding.tryAgainPanel.visibility)

        // clearing the field brings the featured GIFs back
        binding.clearText.performClick()
        assertEquals("", field.text.toString())
        waitFor { fragment.tenorAdapter.itemCount == 6 }
    }

    @Test
    fun aRejectedKeyShowsTryAgainWhichLoadsAgain() {
        TenorConfig.apiKey = "not-the-key"
        open()
        waitFor { binding.tryAgainPanel.visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, binding.packDetailsRecyclerview.visibility)

        TenorConfig.apiKey = "standin-tenor-key"
        binding.tryAgain.performClick()
        waitFor { fragment.tenorAdapter.itemCount == 6 && binding.packDetailsRecyclerview.visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, binding.tryAgainPanel.visibility)
    }

    @Test
    fun categoriesComeWithTheirNames() {
        // the call TrendingCategoriesLoader makes (it stays out of the build with TrendingFragment)
        val service = Retrofit.Builder().baseUrl(ServerUrl.of("https://tenor.googleapis.com/"))
            .addConverterFactory(GsonConverterFactory.create()).build().create(TenorApiService::class.java)
        val response = service.getCategories("featured", "medium", "en", "US", TenorConfig.apiKey, TenorConfig.clientKey).execute()
        assertEquals(200, response.code())
        assertEquals(listOf("#happy", "#love", "#nature", "#calm"), response.body()!!.tags.map { it.name })
        assertTrue(server.log.single().startsWith("GET /v2/categories?type=featured&contentfilter=medium&locale=en&country=US&key=standin-tenor-key"))
    }
}
