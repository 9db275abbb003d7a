package sticker.ly.mypacks

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sticker.ly.R
import sticker.ly.browse.waitFor
import sticker.ly.data.StickerPack
import sticker.ly.util.Actions

@RunWith(RobolectricTestRunner::class)
class NewPackTest {
    @get:Rule val app = MyPacksApp()

    private fun create(name: String, author: String): StickerPack {
        val asker = app.nav.currentBackStackEntry!!
        asker.savedStateHandle.remove<StickerPack>("pack")
        val sheet = app.open(R.id.newPackFragment, bundleOf("action" to Actions.ADD_TO)) as DialogFragment
        val view = sheet.requireView()
        val nameEditor = view.findViewById<TextInputEditText>(R.id.pack_name_editor)
        waitFor("numbered default name") { nameEditor.hint != null }
        nameEditor.setText(name)
        view.findViewById<TextInputEditText>(R.id.author_editor).setText(author)
        view.findViewById<android.view.View>(R.id.add_to_whatsapp).performClick()
        // the new pack goes back to the screen that asked for it
        waitFor("new pack") { asker.savedStateHandle.get<StickerPack>("pack") != null }
        return asker.savedStateHandle.get<StickerPack>("pack")!!
    }

    @Test
    fun newPackIsSavedAsMyPackAndHandedBack() {
        val pack = create("Cats", "Ann")
        val saved = runBlocking { app.dao.findPack(pack.identifier) }!!
        assertEquals(listOf("Cats", "Ann", "-"), listOf(saved.name, saved.publisher, saved.publisherOwner))
        assertEquals("content://sticker.ly.stickercontentprovider/stickers_asset/${pack.identifier}/tray.webp", saved.trayImageUrl)
    }

    @Test
    fun emptyNameTakesTheNumberedDefaultAndEmptyAuthorTheDefaultPublisher() {
        val pack = create("", "")
        assertEquals(app.activity.getString(R.string.default_pack_name, 1), pack.name)
        assertEquals(app.activity.getString(R.string.default_publisher), pack.publisher)
        // my packs are counted, not the catalogue's (the new packs that came with the first start)
        assertEquals(app.activity.getString(R.string.default_pack_name, 2), create("", "").name)
    }

    @Test
    fun aNewPackForASticker() {
        app.myPack("from", stickers = 1)
        val sticker = runBlocking { app.dao.getStickers("from") }.single()
        val sheet = app.open(R.id.newPackFragment, bundleOf("st" to sticker, "action" to Actions.COPY)) as DialogFragment
        val nameEditor = sheet.requireView().findViewById<TextInputEditText>(R.id.pack_name_editor)
        waitFor("numbered default name") { nameEditor.hint != null }
        nameEditor.setText("Copies")
        sheet.requireView().findViewById<android.view.View>(R.id.add_to_whatsapp).performClick()
        // the pack is made, then the sticker is added to it
        waitFor("sticker in the new pack") {
            runBlocking { app.dao.getStaticPacksBelowCount("from", 30) }.singleOrNull()?.let { runBlocking { app.dao.getStickers(it.identifier) }.size } == 1
        }
        assertEquals("Copies", runBlocking { app.dao.getStaticPacksBelowCount("from", 30) }.single().name)
    }
}
