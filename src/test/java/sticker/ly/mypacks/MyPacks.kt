/*
 * Sets up each my-packs test and drives the app's real UI. A JUnit rule starts HomeActivity inside
 * standIn's own rule and, whatever the test's outcome, idles and clears the database afterwards.
 * Helpers move through the nav host: bottom navigation to My packs, a tap on a pack, then a tap on
 * a sticker. Each waits until the RecyclerView shows the wanted row, then returns current(), the
 * top fragment. myPack seeds Room and the pack folder together, so it must run after the rule has
 * started the activity, and whatsAppRequest reads the activity's started-for-result queue.
 */
package sticker.ly.mypacks

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.browse.StandIn
import sticker.ly.browse.click
import sticker.ly.browse.waitFor
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.db.StickersAppDatabase
import sticker.ly.start.clearDatabase
import sticker.ly.start.idle

/** The app started as a new user (stand-in server, fresh database); emptied and closed afterwards. */
class MyPacksApp : TestRule {
    val standIn = StandIn()
    lateinit var controller: ActivityController<HomeActivity>
    val activity: HomeActivity get() = controller.get()
    val dao get() = StickersAppDatabase.getInstance(activity).getDao()

    /**
     * The inner statement runs wrapped by standIn's rule, so the activity starts within whatever
     * that rule sets up. The finally block idles pending main-thread work and then clears the
     * database, even when the test fails.
     */
    override fun apply(base: Statement, description: Description): Statement = standIn.apply(object : Statement() {
        override fun evaluate() {
            controller = standIn.start()
            try { base.evaluate() } finally { idle(); clearDatabase() }
        }
    }, description)

    val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment).navController

    /** Navigates to the destination and returns its fragment once it is shown. */
    fun open(id: Int, args: android.os.Bundle? = null): Fragment {
        nav.navigate(id, args)
        idle()
        return current()
    }

    /** My packs from the bottom navigation: its list once it holds the pack. */
    fun myPacksList(id: String): RecyclerView {
        activity.binding.navView.selectedItemId = R.id.myPacksFragment
        idle()
        val list = current().requireView().findViewById<RecyclerView>(R.id.myPacksRecyclerview)
        // The adapter check comes first because items() dereferences the adapter with !!. Polling
        // goes on until a row with this identifier is in the list.
        waitFor("my packs") { list.adapter != null && list.items().any { (it as StickerPack).identifier == id } }
        return list
    }

    /** My packs, then a tap on the pack: its details once its grid shows. */
    fun openMyPack(id: String): Fragment {
        val list = myPacksList(id)
        // indexOfFirst would give -1 for a missing pack, but myPacksList has already waited until
        // the pack is present.
        list.click(list.items().indexOfFirst { (it as StickerPack).identifier == id })
        val grid = current().requireView().findViewById<RecyclerView>(R.id.myPackDetailsRecyclerview)
        waitFor("stickers") { grid.adapter?.itemCount ?: 0 > 0 }
        return current()
    }

    /** The pack's details, then a tap on its sticker: my sticker details. */
    fun openMySticker(packId: String, fileName: String): Fragment {
        val grid = openMyPack(packId).requireView().findViewById<RecyclerView>(R.id.myPackDetailsRecyclerview)
        // The grid can hold rows that are not a Sticker, so the match checks the type before the
        // file name.
        waitFor("the sticker") { grid.items().any { it is Sticker && it.fileName == fileName } }
        grid.click(grid.items().indexOfFirst { it is Sticker && it.fileName == fileName })
        return current()
    }

    /**
     * The nav host's child fragments are kept in add order, so the last one is the shown
     * destination, or a dialog destination opened over it.
     */
    fun current(): Fragment = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment)
        .childFragmentManager.fragments.last()

    /** One of my packs (publisher owner "-") with stickers 0.webp ... in Room and as files in its folder. */
    fun myPack(id: String, stickers: Int = 2, name: String = "Pack $id", packUrl: String = ""): StickerPack {
        val pack = StickerPack(identifier = id, name = name, publisher = "me", publisherOwner = "-", trayImageFile = "tray.webp", isDownloaded = true, packUrl = packUrl)
        // Stickers are named by index: stickers = 3 gives 0.webp, 1.webp and 2.webp, each with a
        // URI from getStickerUri for this pack.
        val list = (0 until stickers).map { Sticker(0, "$it.webp", name, id, loader.StickerPackLoader.getStickerUri(id, "$it.webp").toString(), 0, 0, false, Date(), false, listOf("😀")) }
        val dir = java.io.File(activity.filesDir, "stickerpacks/$id").apply { mkdirs() }
        // The tray and every sticker get a 10-byte file of zeros in filesDir/stickerpacks/<id>, so
        // the pack's files are on the device.
        java.io.File(dir, "tray.webp").writeBytes(ByteArray(10))
        list.forEach { java.io.File(dir, it.fileName).writeBytes(ByteArray(10)) }
        // The pack and its stickers are inserted before syncPack runs, all inside runBlocking, so
        // the data is stored when myPack returns.
        runBlocking { dao.insertStickerPacks(listOf(pack)); dao.insertStickers(list); app.util2.PacksManager.syncPack(id, activity) }
        // This sets the count on the returned object only, not in Room.
        pack.stickersCount = stickers.toLong()
        return pack
    }

    /** One of my packs whose folder is not on the device; the packs server has its zip at packs/<zip>/package.zip. */
    fun myPackNotOnTheDevice(id: String, zip: String): StickerPack =
        myPack(id, packUrl = standIn.server.baseUrl() + "packs/$zip/package.zip")
            .also { java.io.File(activity.filesDir, "stickerpacks/$id").deleteRecursively() }

    /** The request the app started for a result: ENABLE_STICKER_PACK with the pack's id, name and the provider's authority. */
    fun whatsAppRequest(pack: StickerPack): Intent {
        var sent: Intent? = null
        // nextStartedActivityForResult removes the entry it returns, so a later call waits for a
        // newer request. The lambda keeps polling while it gets null.
        waitFor("WhatsApp request") { sent = shadowOf(activity).nextStartedActivityForResult?.intent; sent != null }
        val request = sent!!
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", request.action)
        assertEquals(listOf(pack.identifier, pack.name, "sticker.ly.stickercontentprovider"),
            listOf("sticker_pack_id", "sticker_pack_name", "sticker_pack_authority").map { request.getStringExtra(it) })
        return request
    }
}

/**
 * Rows come from the ListAdapter's currentList by position. It throws if the adapter is unset, is
 * not a ListAdapter, or holds a null row.
 */
fun RecyclerView.items(): List<Any> = (0 until adapter!!.itemCount).map {
    (adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList[it]!!
}
