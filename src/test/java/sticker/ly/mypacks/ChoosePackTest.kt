package sticker.ly.mypacks

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sticker.ly.R
import sticker.ly.browse.click
import sticker.ly.browse.waitFor
import sticker.ly.data.StickerPack
import sticker.ly.util.Actions

@RunWith(RobolectricTestRunner::class)
class ChoosePackTest {
    @get:Rule val app = MyPacksApp()

    private val uris = arrayOf(Uri.parse("file:///a.png"), Uri.parse("file:///b.png"))

    @Test
    fun pickingOneOfMyPacksWithRoomHandsItAndTheImagesToAddStickers() {
        app.myPack("a", stickers = 3)
        app.myPack("nearlyFull", stickers = 29) // no room for two more
        val fragment = app.open(R.id.choosePackFragment, bundleOf("stickersUris" to uris, "action" to Actions.NEW_FROM_HOME))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.items_list)
        waitFor("my packs") { list.adapter?.itemCount ?: 0 > 0 }
        assertEquals(listOf("a"), list.items().map { (it as StickerPack).identifier })
        // add stickers may already have ended (these images can't be read) once the click is handled
        val opened = mutableMapOf<Int, android.os.Bundle?>()
        app.nav.addOnDestinationChangedListener { _, destination, args -> opened[destination.id] = args }
        list.click(0)
        val args = opened.getValue(R.id.addStickerToPackFragment)!!
        assertEquals("a", (args.get("pack") as StickerPack).identifier)
        assertEquals(uris.toList(), args.getParcelableArray("stickersUris")!!.toList())
    }

    @Test
    fun withNoPackOfMineANewDefaultPackIsMadeForTheImages() {
        app.open(R.id.choosePackFragment, bundleOf("stickersUris" to uris, "action" to Actions.NEW_FROM_HOME))
        // the new pack goes to add stickers (these images can't be read: none is added) and the flow ends
        waitFor("the end of adding") { app.nav.currentDestination!!.id !in setOf(R.id.choosePackFragment, R.id.addStickerToPackFragment) }
        val pack = runBlocking { app.dao.getStaticPacksBelowCount("0", 30) }.single()
        assertEquals(listOf(app.activity.getString(R.string.default_pack_name, 1), "-"), listOf(pack.name, pack.publisherOwner))
    }

    @Test
    fun newPackButtonOpensNewPackWithTheImages() {
        app.myPack("a")
        val fragment = app.open(R.id.choosePackFragment, bundleOf("stickersUris" to uris, "action" to Actions.NEW_FROM_HOME))
        val button = fragment.requireView().findViewById<android.view.View>(R.id.newPackButton)
        waitFor("list shown") { button.visibility == android.view.View.VISIBLE }
        button.performClick()
        assertEquals(R.id.newPackFragment, app.nav.currentDestination!!.id)
        assertEquals(Actions.NEW_FROM_HOME, app.nav.currentBackStackEntry!!.arguments!!.get("action"))
    }

    @Test
    fun bottomSheetChoiceGoesBackToTheScreenThatAsked() {
        app.myPack("pack1")
        app.myPack("full", stickers = 30)
        val sticker = runBlocking { app.dao.getStickers("pack1") }.first()
        val asker = app.nav.currentBackStackEntry!!
        val sheet = app.open(R.id.chooseBottomPackFragment, bundleOf("st" to sticker, "action" to Actions.ADD_TO))
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.items_list)
        waitFor("my packs") { list.adapter?.itemCount ?: 0 > 0 }
        assertEquals(listOf("pack1"), list.items().map { (it as StickerPack).identifier })
        list.click(0)
        assertEquals("pack1", asker.savedStateHandle.get<StickerPack>("pack")!!.identifier)
        waitFor("sheet closed") { app.nav.currentDestination!!.id != R.id.chooseBottomPackFragment }
    }
}
