package sticker.ly.picker

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.frg.NewStickerPickerFragment
import sticker.ly.util.Actions

/** Job 1: images picked from the gallery through the new sticker sheet. */
@RunWith(RobolectricTestRunner::class)
class GalleryPickTest {
    @Before
    fun media() = TestMediaStore.install()

    private fun open(action: Actions = Actions.NEW_FROM_HOME, pack: StickerPack? = null) = host(
        NewStickerPickerFragment(), bundleOf("action" to action, "pack" to pack), R.id.newStickerPickerFragment,
        mapOf(
            R.id.action_newStickerPickerFragment_to_cropFragment to R.id.cropFragment,
            R.id.action_newStickerPickerFragment_to_choosePackFragment to R.id.choosePackFragment,
            R.id.action_newStickerPickerFragment_to_addStickerToPackFragment to R.id.addStickerToPackFragment
        )
    )

    /** Taps Gallery and has the gallery return uris. */
    private fun pick(h: Hosted<*>, uris: List<Uri>) {
        h.fragment.requireView().findViewById<View>(R.id.option1).performClick()
        val request = shadowOf(h.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val data = Intent()
        if (uris.size == 1) data.data = uris[0]
        else data.clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadowOf(h.activity).receiveResult(request.intent, Activity.RESULT_OK, data)
    }

    private fun uris(n: Int) = (1..n).map { Uri.parse("content://media/external/images/media/$it") }

    @Test
    fun oneImageIsSavedAsATempPngAndGoesToCrop() {
        val uri = TestMediaStore.add("cat.png", "Camera", 1, 100, image(40, 20))
        val h = open()
        pick(h, listOf(uri))
        waitFor { h.nav.currentDestination!!.id == R.id.cropFragment }
        val saved: Uri = h.arguments.getParcelable("imageUri")!!
        assertEquals("sticker.ly.provider", saved.authority)
        val file = saved.lastPathSegment!!
        assert(file.startsWith("TEMP_") && file.endsWith(".png")) { file }
        val png = decode(saved)
        assertEquals(40, png.width)
        assertEquals(image(40, 20).getPixel(30, 10), png.getPixel(30, 10))
        assertEquals(Actions.NEW_FROM_HOME, h.arguments.getSerializable("action"))
    }

    @Test
    fun severalImagesGoToChoosingAPackButMoreThan30AreRefused() {
        val h = open()
        pick(h, uris(31))
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.max_photos_selected), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.catsFragment, h.destination)

        h.reopen()
        pick(h, uris(2))
        waitFor { h.destination == R.id.choosePackFragment }
        assertArrayEquals(uris(2).toTypedArray(), h.arguments.getParcelableArray("stickersUris"))
        assertEquals(null, h.arguments.get("stickerUri"))
    }

    @Test
    fun addingToAPackCountsTheStickersAlreadyInIt() {
        val pack = StickerPack(identifier = "p1", stickersCount = 25)
        val h = open(Actions.NEW_FROM_MY_PACK, pack)
        pick(h, uris(6))
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(R.id.catsFragment, h.destination)

        h.reopen()
        pick(h, uris(5))
        waitFor { h.destination == R.id.addStickerToPackFragment }
        assertEquals(pack, h.arguments.getSerializable("pack"))
        assertEquals(5, h.arguments.getParcelableArray("stickersUris")!!.size)
    }
}
