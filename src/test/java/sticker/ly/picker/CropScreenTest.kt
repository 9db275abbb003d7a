/*
 * Tests the crop screen on a 200 x 100 image that is red on the left and blue on the right. Every
 * test opens the screen from a gallery pick. cropTo sets the crop window, presses Next and decodes
 * the file the editor receives. It then goes back so the next crop starts on the crop screen
 * again. Shape crops, the lasso and Skip are checked the same way, through the arguments of the
 * screen that opens.
 */
package sticker.ly.picker

import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.browse.StandIn
import sticker.ly.frg.CropFragment
import sticker.ly.maker.photoeditor.CustomPath

/** The crop screen, on a 200 x 100 image, red on the left and blue on the right. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropScreenTest {
    @get:Rule val standIn = StandIn()
    private lateinit var h: HomeActivity
    private lateinit var source: Uri
    /**
     * Fetched from the top fragment on each use, because after a back from the editor the crop
     * screen is a new fragment with a new binding.
     */
    private val b get() = (h.top() as CropFragment).binding!!

    @Before
    fun open() {
        h = standIn.crop(image(200, 100))
        // Kept so Skip can be shown to hand on this same URI, unchanged.
        source = h.arguments.getParcelable("imageUri")!!
    }

    /** Back from the editor (or erasing) to the crop screen, as it was left. */
    private fun reopen() {
        h.back()
        // wholeImageRect stays null until the image is shown, so this waits until the screen can
        // be used again.
        waitFor { (h.top() as? CropFragment)?.binding?.cropImageView?.wholeImageRect != null }
    }

    /** Next with the crop window at rect: the cropped image the editor gets. */
    private fun cropTo(rect: Rect): android.graphics.Bitmap {
        // The rect is in the image's own pixels: on the 200 x 100 image, Rect(0, 0, 100, 100) is
        // the left half.
        b.cropImageView.cropRect = rect
        b.nextButton.performClick()
        waitFor { h.destination == R.id.editorFragment }
        val result = decode(h.arguments.getParcelable<Uri>("fileUri")!!)
        // Reopening before returning means that each call leaves the crop screen on top.
        reopen()
        return result
    }

    @Test
    fun rectangleCropRotateAndFlipChangeTheResult() {
        b.btnCrop.performClick()
        val left = cropTo(Rect(0, 0, 100, 100))
        assertEquals(100, left.width)
        // The left half of the unturned image is red; (50, 50) is its centre.
        assertEquals(Color.RED, left.getPixel(50, 50))

        b.flipHBtn.performClick()
        // After a horizontal flip, the blue half appears on the left, so the same rect now gives
        // blue.
        assertEquals(Color.BLUE, cropTo(Rect(0, 0, 100, 100)).getPixel(50, 50))

        b.rotateBtn.performClick()
        // After a turn the whole image is 100 wide and 200 high, and cropping all of it gives that
        // size.
        val turned = cropTo(b.cropImageView.wholeImageRect)
        assertEquals(100, turned.width)
        assertEquals(200, turned.height)

        // back from the editor the screen shows the image as it came: the turns are made again
        b.flipHBtn.performClick()
        b.rotateBtn.performClick()
        b.flipVBtn.performClick()
        // The horizontal flip, turn and vertical flip together leave blue in the lower half of the
        // 100 x 200 image, which is the area this rect selects.
        assertEquals(Color.BLUE, cropTo(Rect(0, 100, 100, 200)).getPixel(50, 50))
    }

    @Test
    fun anOvalShapeCropIsTransparentOutsideTheOval() {
        b.btnShapes.performClick()
        waitFor { b.shapesRecyclerView.findViewHolderForAdapterPosition(1) != null }
        // Position 1 of the shapes list is the oval, as the next assertion on cropShape confirms.
        b.shapesRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(com.theartofdev.edmodo.cropper.CropImageView.CropShape.OVAL, b.cropImageView.cropShape)
        val oval = cropTo(Rect(0, 0, 100, 100))
        // (2, 2) is a corner of the 100 x 100 crop and lies outside the oval inscribed in it, so
        // it must be fully transparent.
        assertEquals(0, Color.alpha(oval.getPixel(2, 2)))
        assertEquals(Color.RED, oval.getPixel(50, 50))

        // back closes the open shapes panel first, then the screen
        b.btnShapes.performClick()
        // The panel must be showing for the first back to have something to close.
        assertEquals(true, b.shapesPanel.isShown)
        b.btnBack.performClick()
        assertEquals(listOf(false, R.id.cropFragment), listOf(b.shapesPanel.isShown, h.destination))
        b.btnBack.performClick()
        // A second back leaves the crop screen for the categories screen.
        assertEquals(R.id.catsFragment, h.destination)
    }

    @Test
    fun aLassoGoesToErasingWithItsOutlineAndSkipKeepsTheWholeImage() {
        // The lasso is drawn in this layer's view coordinates, so the image's place on screen is
        // worked out from the layer's size.
        val layer = b.stickerDrawView
        // round a part of the red half of the image as shown (fitted to the width, centred)
        val w = layer.width.toFloat()
        // The 2:1 image is fitted to width w, so it is w / 2 high and centred. If the layer were
        // 1000 high and w were 800, top would be (1000 - 400) / 2 = 300.
        val top = (layer.height - w / 2) / 2
        // From 0.1w to 0.4w in x lies inside the red half, which is x below 0.5w. The rect sits 10
        // pixels inside the image's top and bottom edges.
        val drawn = android.graphics.RectF(w * 0.1f, top + 10, w * 0.4f, top + w / 2 - 10)
        h.lasso(listOf(drawn.left to drawn.top, drawn.right to drawn.top, drawn.right to drawn.bottom, drawn.left to drawn.bottom))
        waitFor { h.destination == R.id.cropAdjustFragment }
        val outline = h.arguments.getSerializable("path") as CustomPath
        val bounds = android.graphics.RectF().also { outline.computeBounds(it, true) }
        // The outline is passed on in the same view coordinates it was drawn in, so its bounds
        // equal the drawn rect exactly.
        assertEquals(drawn, bounds)
        val whole = decode(h.arguments.getParcelable<Uri>("imageUri")!!)
        // Erasing receives the whole image at full size, not a cut-out of the lasso.
        assertEquals(200, whole.width)
        // the outline's middle, in the image handed on, is red
        assertEquals(Color.RED, whole.getPixel((drawn.centerX() / w * 200).toInt(), ((drawn.centerY() - top) / w * 200).toInt()))

        reopen()
        b.skipButton.performClick()
        assertEquals(R.id.editorFragment, h.destination)
        // Skip passes the original gallery URI straight to the editor, with no crop.
        assertEquals(source, h.arguments.getParcelable<Uri>("fileUri"))
    }
}
