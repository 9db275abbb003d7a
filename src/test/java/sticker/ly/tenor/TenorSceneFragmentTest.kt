package sticker.ly.tenor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.testing.TestNavHostController
import app.callbacks.TenorToSceneAction
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer
import sticker.ly.R
import sticker.ly.data.TenorMediaContainer
import sticker.ly.data.TenorMediaObject
import sticker.ly.frg.TenorSceneFragment
import sticker.ly.util.Actions

/** A GIF's scene: its frames, the slider, and "select" on to the editor with the picked frame. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TenorSceneFragmentTest {
    private lateinit var server: StandInServer
    private var controller: ActivityController<AppCompatActivity>? = null

    @Before
    fun start() {
        server = StandInServer.start(0, Paths.get("stubs/standin/data"))
    }

    @After
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; requests: ${server.log}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun Bitmap.colour() = getPixel(width / 2, height / 2)

    @Test
    fun framesAreDecodedTheSliderPicksOneAndSelectCarriesItToTheEditor() {
        val url = server.baseUrl() + "tenor/media/leaf.gif"
        val gif = TenorMediaContainer(TenorMediaObject(url), TenorMediaObject(url))
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller!!.get()
        val nav = TestNavHostController(activity)
        nav.graph = nav.createGraph(R.id.mobile_navigation, R.id.tenorFragment) {
            val test = provider.getNavigator<Navigator<NavDestination>>("fragment")
            destination(NavDestinationBuilder(test, R.id.tenorFragment).apply {
                action(R.id.action_tenorFragment_to_tenorSceneFragment) { destinationId = R.id.tenorSceneFragment }
            })
            destination(NavDestinationBuilder(test, R.id.tenorSceneFragment))
            destination(NavDestinationBuilder(test, R.id.editorFragment))
        }
        val action = TenorToSceneAction(gif)
        nav.navigate(action)
        val fragment = TenorSceneFragment().apply { arguments = action.arguments }
        fragment.viewLifecycleOwnerLiveData.observeForever {
            if (it != null) Navigation.setViewNavController(fragment.requireView(), nav)
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        waitFor { fragment.binding!!.sceneSeekBar.valueTo == 3f }
        val binding = fragment.binding!!
        assertEquals(listOf(0xFF43A047, 0xFF2E7031, 0xFF1A401C).map { it.toInt() }, fragment.frames.map { it.colour() })
        fun shown() = (binding.imageView6.drawable as BitmapDrawable).bitmap
        assertEquals(fragment.frames[0], shown())

        binding.sceneSeekBar.value = 3f
        assertEquals(fragment.frames[2], shown())

        binding.selectButton.performClick()
        waitFor { nav.currentDestination!!.id == R.id.editorFragment }
        val args = nav.backStack.last().arguments!!
        assertEquals(Actions.NEW_FROM_HOME, args.getSerializable("action"))
        // the frame saved as a PNG in the cache folder, shared through the app's FileProvider
        val uri = args.getParcelable<Uri>("fileUri")!!
        assertEquals("sticker.ly.provider", uri.authority)
        val png = activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        val saved = BitmapFactory.decodeByteArray(png, 0, png.size)
        assertEquals(fragment.frames[2].colour(), saved.colour())
    }
}
