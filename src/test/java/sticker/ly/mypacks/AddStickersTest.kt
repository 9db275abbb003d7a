package sticker.ly.mypacks

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.core.os.bundleOf
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sticker.ly.R
import sticker.ly.browse.waitFor
import sticker.ly.data.StickerPack
import sticker.ly.util.Actions

@RunWith(RobolectricTestRunner::class)
class AddStickersTest {
    @get:Rule val app = MyPacksApp()

    private fun stickers(id: String) = runBlocking { app.dao.getStickers(id) }

    private fun image(name: String, color: Int): Uri {
        val file = File(app.activity.cacheDir, name)
        val bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun imagesBecomeStickersOfThePackThenItsDetailsOpen() {
        val pack = app.myPack("p1", stickers = 0)
        val uris = arrayOf(image("a.png", Color.RED), image("b.png", Color.BLUE))
        app.open(R.id.addStickerToPackFragment, bundleOf("pack" to pack, "stickersUris" to uris, "action" to Actions.NEW_FROM_MY_PACK))
        waitFor("pack details") { app.nav.currentDestination!!.id == R.id.myPackDetailsFragment }
        val added = stickers("p1")
        assertEquals(2, added.size)
        added.forEach { assertTrue(File(app.activity.filesDir, "stickerpacks/p1/${it.fileName}").length() > 0) }
        // the details open on the pack with its new stickers counted
        assertEquals(2, app.nav.currentBackStackEntry!!.arguments!!.getInt("newItems"))
        assertEquals(2L, runBlocking { app.dao.findPack("p1") }!!.stickersCount)
    }

    private fun addFromPack(action: Actions): StickerPack {
        app.myPack("from", stickers = 2)
        val to = app.myPack("to", stickers = 1)
        val sticker = stickers("from").first { it.fileName == "0.webp" }
        app.open(R.id.addStickerToPackFragment, bundleOf("pack" to to, "st" to sticker, "action" to action))
        waitFor("sticker in the other pack") { stickers("to").size == 2 }
        return to
    }

    @Test
    fun addToCopiesTheStickerAndOffersThePackToWhatsApp() {
        addFromPack(Actions.ADD_TO)
        waitFor("WhatsApp asked") { shadowOf(app.activity).peekNextStartedActivity() != null }
        val wa = shadowOf(app.activity).nextStartedActivity
        assertEquals(listOf<Any?>("com.whatsapp.intent.action.ENABLE_STICKER_PACK", "to"), listOf(wa.action, wa.getStringExtra("sticker_pack_id")))
        assertEquals(setOf("0.webp", "1.webp"), stickers("from").map { it.fileName }.toSet())
    }

    @Test
    fun copyKeepsTheStickerInTheFirstPack() {
        addFromPack(Actions.COPY)
        assertEquals(2, stickers("from").size)
    }

    @Test
    fun moveRemovesTheStickerFromTheFirstPack() {
        addFromPack(Actions.MOVE)
        waitFor("sticker gone from the first pack") { stickers("from").size == 1 }
        assertEquals("1.webp", stickers("from").single().fileName)
        assertTrue(!File(app.activity.filesDir, "stickerpacks/from/0.webp").exists())
        assertEquals(1L, runBlocking { app.dao.findPack("from") }!!.stickersCount)
    }
}
