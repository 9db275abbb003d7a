/*
 * Follows the editor's layers: the cropped photo as the only layer at first, then a second photo
 * added from the gallery, locked and moved, and finally undone and redone. The gallery's answer is
 * faked through Robolectric's activity shadow with a blue 100x100 PNG from imageFile, and every
 * button press goes through the throttle-passing click helper.
 */
package sticker.ly.editor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sticker.ly.maker.views.DrawImageDraweeView
import sticker.ly.browse.StandIn

@RunWith(RobolectricTestRunner::class)
class LayersTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun theCroppedImageIsALayerAndAGalleryPhotoIsAddedMovedRemovedAndRestored() {
        val host = standIn.editor(solid(300, 200, Color.RED))
        // The editor's own back-stack entry carries the cropped file's URI, which the editor also
        // lists as its only image URI.
        val crop = host.nav.currentBackStackEntry!!.arguments!!.get("fileUri")
        val base = host.editor.currentImage!!
        assertSame(base, host.editor.views.single())
        assertEquals(listOf(crop.toString()), host.editor.imageUris)

        // another photo, from the gallery
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        click(host.binding.addPhotoBtn2)
        val pick = shadowOf(host.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = imageFile("photo.png", 100, 100, Color.BLUE)
        shadowOf(host.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        idle()
        val layer = host.editor.currentImage as DrawImageDraweeView
        assertEquals(listOf(base, layer), host.editor.views)

        // locked, a drag leaves it in place; unlocked, it follows the finger
        click(host.binding.lockMove)
        drag(layer, 10f, 10f, 60f, 10f)
        assertEquals(0f, layer.translationX)
        click(host.binding.lockMove)
        drag(layer, 10f, 10f, 60f, 10f)
        assertTrue(layer.translationX > 0f)

        // undo steps back the photo, then takes its layer off; redo puts it back
        click(host.binding.undoButton)
        click(host.binding.undoButton)
        assertSame(base, host.editor.views.single())
        assertTrue(host.binding.redoButton.isEnabled)
        click(host.binding.redoButton)
        assertEquals(listOf(base, layer), host.editor.views)
        // Redo re-attaches the same view object to the editor's container.
        assertSame(host.editor.container, layer.parent)
    }
}
