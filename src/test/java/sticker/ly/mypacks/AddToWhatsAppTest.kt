/*
 * Checks the My packs add button on a pack whose files are missing from the device. The add screen
 * shows a download progress text and the pack's contents.json lands in its folder. Once WhatsApp
 * reports success, the app returns to My packs.
 */
package sticker.ly.mypacks

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sticker.ly.R
import sticker.ly.browse.click
import sticker.ly.browse.waitFor
import sticker.ly.frg.AddToWhatsAppFragment
import sticker.ly.frg.MyPacksFragment
import sticker.ly.start.idle

/** My packs' add button on a pack whose files are not on the device (the one WorkManager test of this JVM). */
@RunWith(RobolectricTestRunner::class)
class AddToWhatsAppTest {
    @get:Rule val app = MyPacksApp()

    @Test
    fun aPackNotOnTheDeviceIsDownloadedWithItsProgressThenGoesToWhatsApp() {
        val pack = app.myPackNotOnTheDevice("mine2", "birds")
        app.activity.binding.navView.selectedItemId = R.id.myPacksFragment
        idle()
        val list = app.activity.findViewById<RecyclerView>(R.id.myPacksRecyclerview)
        waitFor("my packs") { list.adapter!!.itemCount == 1 }
        list.click(0, R.id.add_to_whatsapp_button3)
        // The add screen is current right after the click, so its view is taken at once.
        val screen = (app.current() as AddToWhatsAppFragment).requireView()
        waitFor("download progress") {
            screen.findViewById<View>(R.id.downloadProgress).visibility == View.VISIBLE &&
                screen.findViewById<TextView>(R.id.progressText).text.startsWith("Downloading")
        }
        // The intent started for WhatsApp, which receiveResult needs so that the answer matches
        // its request.
        val request = app.whatsAppRequest(pack)
        // The download has written the pack's contents.json by the time WhatsApp is asked.
        assertTrue(File(app.activity.filesDir, "stickerpacks/mine2/contents.json").exists())
        // WhatsApp added my own pack: back on My packs
        shadowOf(app.activity).receiveResult(request, Activity.RESULT_OK, null)
        waitFor("back on my packs") { app.current() is MyPacksFragment }
    }
}
