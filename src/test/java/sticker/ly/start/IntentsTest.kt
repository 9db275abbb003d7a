/*
 * Checks how HomeActivity handles incoming intents. Extras carrying a VIEW action and a link make
 * it start a VIEW intent for that link and finish itself. A SEND intent with an image URI,
 * delivered to the running activity, navigates to the crop screen with that URI and
 * Actions.NEW_FROM_EXTERNAL.
 */
package sticker.ly.start

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import navhost.NavHostLookup
import sticker.ly.R
import sticker.ly.frg.CropFragment
import sticker.ly.util.Actions

@RunWith(RobolectricTestRunner::class)
class IntentsTest {

    @Test
    fun notificationLinkIsOpenedAndTheActivityFinishes() {
        val extras = Bundle().apply {
            putString("action", Intent.ACTION_VIEW)
            putString("link", "http://localhost:8089/pack-details?pack_id=funny1")
        }
        val activity = startApp(extras).get()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("http://localhost:8089/pack-details?pack_id=funny1"), opened.data)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sharedImageGoesToTheCropScreen() {
        val controller = startApp()
        val nav = NavHostLookup.findNavController(controller.get())
        val file = java.io.File(app.cacheDir, "shared.png")
        // A real 40x40 PNG on disk, so the crop view has an image it can decode.
        file.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val image = Uri.fromFile(file)
        // newIntent delivers the intent to the activity that is already running rather than
        // starting a new one.
        controller.newIntent(Intent("action.SEND").setData(image))
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home)!!
        // wholeImageRect stays null until the crop view holds its bitmap, so this waits for the
        // image to load, not only for the navigation.
        waitFor("image loaded") { (host.childFragmentManager.primaryNavigationFragment as? CropFragment)?.binding?.cropImageView?.wholeImageRect != null }
        assertEquals(R.id.cropFragment, nav.currentDestination!!.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(image, args.get("imageUri"))
        assertEquals(Actions.NEW_FROM_EXTERNAL, args.get("action"))
    }
}
