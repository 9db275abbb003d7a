/*
 * Tests taking a sticker picture with the camera through the new-sticker sheet, in a Robolectric
 * activity. The app asks the camera for a picture through ACTION_IMAGE_CAPTURE with an output URI.
 * The test plays the camera: it writes an image to that URI, or deletes the file there, and then
 * reports RESULT_OK. It then checks where the picture ended up and which screen opens next.
 */
package sticker.ly.picker

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sticker.ly.R
import sticker.ly.browse.StandIn

/** A picture from the camera. */
@RunWith(RobolectricTestRunner::class)
class CameraPickTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun thePictureIsWrittenToTheAppsPicturesAndGoesToCrop() {
        // FileProvider keeps the folders of the first test that used it, so its cache is cleared
        // before the app builds the output URI.
        forgetFileProviderRoots()
        val activity = standIn.start().get()
        activity.newSticker(R.id.option5)
        // Peeking leaves the request queued; the next line takes it off.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        // The URI the app asked the camera to write to; the test writes the picture there itself.
        val output: Uri = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!

        // the camera app writes its picture where it was asked to, then reports success
        val app = RuntimeEnvironment.getApplication()
        // A 30 x 60 PNG, taller than it is wide, so the height checked on the crop screen shows
        // the picture kept its orientation.
        app.contentResolver.openOutputStream(output)!!.use { image(30, 60).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)

        // Exactly one file in the app's Pictures folder: the one made for the camera, not a second
        // copy.
        val pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!
        assertEquals(1, pictures.size)
        assertTrue(pictures[0].name, pictures[0].name.matches(Regex("JPEG_\\d{8}_\\d{6}_.*\\.jpg")))
        waitFor { activity.destination == R.id.cropFragment }
        // The crop screen gets a different URI from the camera's output, a cached PNG.
        val cached: Uri = activity.arguments.getParcelable("imageUri")!!
        assertTrue(cached.lastPathSegment!!.endsWith(".png"))
        // A height of 60 means the cached image is the 30 x 60 picture and was not scaled or
        // turned.
        assertEquals(60, decode(cached).height)
    }

    @Test
    fun aPictureThatCannotBeReadIsReportedAndThePickerCloses() {
        forgetFileProviderRoots()
        val activity = standIn.start().get()
        activity.newSticker(R.id.option5)
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // the camera app reports success, but no picture is where it was asked to write one
        val request = shadowOf(activity).nextStartedActivityForResult
        // Deleting through the content resolver removes the file behind the output URI, so reading
        // it after RESULT_OK fails.
        RuntimeEnvironment.getApplication().contentResolver.delete(request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!, null, null)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.toast_failed) }
        // The picker-action screen must be left, not just covered by the toast.
        waitFor { activity.destination != R.id.pickerActionFragment }
    }
}
