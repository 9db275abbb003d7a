/*
 * Helpers for the favourites tests. They read the home activity's nav controller, build Sticker
 * and StickerPack fixtures, keep stickers as favourites through the activity's cache manager and
 * save packs to the database. They also open the favourites overview, read a text view and answer
 * the confirmation dialog, idling the looper after each action so the result is on screen.
 */
package sticker.ly.fav

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.browse.offMain
import sticker.ly.browse.waitFor
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.start.idle

/**
 * The nav controller of the home activity's navigation host fragment.
 */
val HomeActivity.nav: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment).navController

fun sticker(file: String, pack: String) = Sticker(0, file, pack, pack, "file:///$file", 1, 0, false, Date(), true, emptyList())

fun pack(id: String, fav: Boolean) = StickerPack(identifier = id, name = id, publisher = "p", publisherOwner = "p", isFavorite = fav)

/** Keeps the stickers as favourites the way the other screens do, and saves the packs. */
fun HomeActivity.seed(stickers: List<Sticker>, packs: List<StickerPack> = emptyList()) {
    // runBlocking holds the test thread until each favourite update has finished. The packs are
    // saved through offMain.
    runBlocking { stickers.forEach { cacheManager.updateFavorite(it) } }
    if (packs.isNotEmpty()) offMain { db.getDao().saveAllPacks(packs) }
}

/** The favourites overview, opened from the categories screen's favourites button. */
fun HomeActivity.openFavourites() {
    findViewById<View>(R.id.favButton).performClick()
    idle()
    // check throws IllegalStateException if the button did not lead to the favourites overview.
    check(nav.currentDestination!!.id == R.id.favCatsFragment)
}

fun HomeActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** The confirmation dialog on screen: its message, then its positive (or negative) button pressed. */
fun confirm(positive: Boolean): String {
    // Waits for the latest dialog to be showing; the cast throws if that dialog is not an
    // AlertDialog.
    waitFor("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    // The message is read before the button is pressed.
    val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
    dialog.getButton(if (positive) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick()
    idle()
    return message
}
