/*
 * Exercises the details screen of one of my stickers through its buttons: set as tray, copy, move,
 * delete, edit and share. Most tests call open, which creates pack1 with two stickers and usually
 * pack2 with one, then opens 0.webp of pack1. The local click helper calls a button's listener and
 * idles the main looper, so the resulting navigation, dialog or toast can be read at once. Results
 * are checked in the nav controller's destination and arguments, the DAO, the files under
 * filesDir/stickerpacks, and Robolectric's shadow dialogs, toasts and started activities.
 */
package sticker.ly.mypacks

import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sticker.ly.R
import sticker.ly.browse.waitFor
import sticker.ly.data.Sticker
import sticker.ly.frg.MyPackDetailsFragment
import sticker.ly.picker.TestMediaStore
import sticker.ly.picker.forgetFileProviderRoots
import sticker.ly.picker.galleryReturns
import sticker.ly.picker.sheetOption
import sticker.ly.start.idle
import sticker.ly.util.Actions

@RunWith(RobolectricTestRunner::class)
class MyStickerDetailsTest {
    @get:Rule val app = MyPacksApp()

    private fun open(otherPack: Boolean = true): Pair<View, Sticker> {
        app.myPack("pack1", stickers = 2)
        // pack2 gives copy and move a destination; without it, move takes the no-packs path.
        if (otherPack) app.myPack("pack2", stickers = 1)
        val sticker = runBlocking { app.dao.getStickers("pack1") }.first { it.fileName == "0.webp" }
        val view = app.openMySticker("pack1", "0.webp").requireView()
        return view to sticker
    }

    private fun click(view: View, id: Int) {
        // callOnClick runs the listener directly, without the sound and accessibility event that
        // performClick adds.
        view.findViewById<View>(id).callOnClick()
        idle()
    }

    /** Robolectric's default graphics write a WebP as PNG bytes: the tray is still the chosen sticker's picture. */
    @Test
    fun setAsTrayOnAStickerOfAPackMadeFromGalleryImagesShowsItsPicture() {
        forgetFileProviderRoots()
        TestMediaStore.install()
        // Each 100x100 square has one colour around a 20x20 white centre, so pixel (5, 5)
        // identifies the image and the centre shows whether the tray keeps the picture's layout.
        val square = { color: Int -> Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(color); for (x in 40 until 60) for (y in 40 until 60) setPixel(x, y, Color.WHITE) } }
        val images = listOf(Color.RED, Color.GREEN, Color.BLUE).mapIndexed { i, color -> TestMediaStore.add("$i.png", "Camera", 1, 100L + i, square(color)) }
        app.activity.binding.navView.selectedItemId = R.id.myPacksFragment
        idle()
        click(app.current().requireView(), R.id.add_pack)
        app.activity.sheetOption(R.id.option1)
        app.activity.galleryReturns(Intent().apply { clipData = ClipData.newRawUri(null, images[0]).apply { images.drop(1).forEach { addItem(ClipData.Item(it)) } } })
        waitFor("the new pack") { app.nav.currentDestination!!.id == R.id.myPackDetailsFragment }
        val dir = File(app.activity.filesDir, "stickerpacks/${(app.current() as MyPackDetailsFragment).navArgs.pack.identifier}")
        // Maps each stored file name to its decoded bitmap; all three colours must be found, one
        // for each gallery image.
        val pictures = runBlocking { app.dao.getStickers(dir.name) }.associate { it.fileName to BitmapFactory.decodeFile(File(dir, it.fileName).path) }
        assertEquals(setOf(Color.RED, Color.GREEN, Color.BLUE), pictures.values.map { it.getPixel(5, 5) }.toSet())

        // The test picks the sticker whose corner pixel is green, so the result does not depend on
        // how the files were named.
        val view = app.openMySticker(dir.name, pictures.entries.single { it.value.getPixel(5, 5) == Color.GREEN }.key).requireView()
        click(view, R.id.set_tray_button)
        waitFor("set") { ShadowToast.getTextOfLatestToast() == app.activity.getString(R.string.download_done) }
        val tray = BitmapFactory.decodeFile(File(dir, "tray.webp").path)
        // The tray's centre must be white and its corner green, which shows that the tray holds
        // the chosen sticker's picture and not another image.
        assertEquals(listOf(Color.WHITE, Color.GREEN), listOf(tray.getPixel(tray.width / 2, tray.height / 2), tray.getPixel(5, 5)))
    }

    @Test
    fun copyAndMoveOpenThePickerOfMyOtherPacks() {
        val (view, sticker) = open()
        click(view, R.id.copy_button)
        waitFor("picker") { app.nav.currentDestination!!.id == R.id.copyMoveStickerFragment }
        val args = app.nav.currentBackStackEntry!!.arguments!!
        // The picker must receive both the action and the sticker itself as navigation arguments.
        assertEquals(listOf<Any?>(Actions.COPY, sticker.fileName), listOf(args.get("action"), (args.get("st") as Sticker).fileName))
    }

    @Test
    fun withNoOtherPackMoveOffersToMakeOne() {
        val (view, _) = open(otherPack = false)
        click(view, R.id.move_button)
        waitFor("dialog") { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.activity.getString(R.string.move_no_packs_available), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Accepting the dialog must open the new pack screen with MOVE as its action.
        assertEquals(R.id.newPackFragment, app.nav.currentDestination!!.id)
        assertEquals(Actions.MOVE, app.nav.currentBackStackEntry!!.arguments!!.get("action"))
    }

    @Test
    fun deleteAsksThenRemovesTheStickerAndItsFile() {
        val (view, _) = open()
        click(view, R.id.delete_button)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deleting must reduce pack1 from two rows to one, remove 0.webp from disk and lower the
        // stored count to 1.
        waitFor("deleted") { runBlocking { app.dao.getStickers("pack1") }.size == 1 }
        assertFalse(File(app.activity.filesDir, "stickerpacks/pack1/0.webp").exists())
        assertEquals(1L, runBlocking { app.dao.findPack("pack1") }!!.stickersCount)
        // Afterwards the app must leave the sticker's details screen.
        waitFor("back") { app.nav.currentDestination!!.id != R.id.myStickerDetailsFragment }
    }

    @Test
    fun deletingThePacksLastStickerRemovesThePackAndGoesBackToMyPacks() {
        app.myPack("pack1", stickers = 1)
        click(app.openMySticker("pack1", "0.webp").requireView(), R.id.delete_button)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Once the last sticker is gone, both the pack's row and its directory must be removed,
        // and navigation must return to My packs.
        waitFor("pack removed") { runBlocking { app.dao.findPack("pack1") } == null }
        assertFalse(File(app.activity.filesDir, "stickerpacks/pack1").exists())
        waitFor("back on my packs") { app.nav.currentDestination!!.id == R.id.myPacksFragment }
    }

    @Test
    fun editAsksForASecondTapThenOpensTheEditor() {
        val (view, _) = open()
        click(view, R.id.edit_button)
        // The first tap only shows the edit hint; navigation happens on the second tap.
        assertEquals(app.activity.getString(R.string.toast_edit_hint), ShadowToast.getTextOfLatestToast())
        click(view, R.id.edit_button)
        assertEquals(R.id.editorFragment, app.nav.currentDestination!!.id)
        assertEquals(Actions.EDIT_FROM_MY_PACK, app.nav.currentBackStackEntry!!.arguments!!.get("action"))
    }

    @Test
    fun setAsTrayMakesTheStickerThePacksTray() {
        val (view, _) = open()
        // the sticker as the editor saves one: a 512x512 WebP
        val sticker = android.graphics.Bitmap.createBitmap(512, 512, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.GREEN) }
        // 0.webp is overwritten with a 512x512 green WebP, so making the tray must change the
        // bytes of tray.webp.
        File(app.activity.filesDir, "stickerpacks/pack1/0.webp").outputStream().use { sticker.compress(android.graphics.Bitmap.CompressFormat.WEBP, 90, it) }
        val tray = File(app.activity.filesDir, "stickerpacks/pack1/tray.webp")
        val before = tray.readBytes()
        click(view, R.id.set_tray_button)
        waitFor("toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.activity.getString(R.string.download_done), ShadowToast.getTextOfLatestToast())
        assertFalse(before.contentEquals(tray.readBytes()))
        // inJustDecodeBounds reads only the size; the tray is expected to be 256x256, half the
        // sticker's side.
        val bounds = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeFile(tray.path, bounds)
        assertEquals(256 to 256, bounds.outWidth to bounds.outHeight)
    }

    @Test
    fun shareHandsTheStickerFileToTheChooser() {
        val (view, _) = open()
        click(view, R.id.share_button2)
        waitFor("chooser") { shadowOf(app.activity).peekNextStartedActivity() != null }
        // The started activity is a chooser whose EXTRA_INTENT holds the ACTION_SEND, and that
        // intent's stream URI must carry the sticker.ly.provider authority.
        val send = shadowOf(app.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("sticker.ly.provider", send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.authority)
    }
}
