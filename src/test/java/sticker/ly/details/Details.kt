/*
 * Helpers shared by the details tests. They walk from the categories into a pack's details or a
 * sticker's details, unwrap the intent inside a started chooser and read the text of the last
 * toast-like dialog. They also provide a ContentProvider that keeps inserted images as files in a
 * temporary folder, so files written through it can be read back from disk.
 */
package sticker.ly.details

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.robolectric.shadows.ShadowDialog
import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.browse.StandIn
import sticker.ly.browse.click
import sticker.ly.browse.current
import sticker.ly.browse.firstCategoryPacks
import sticker.ly.browse.waitFor
import sticker.ly.data.PackStickersAdapter
import sticker.ly.frg.PackDetailsFragment

/** From the categories, the first category's pack at position, its details open with their stickers. */
fun StandIn.openPackDetails(activity: HomeActivity, position: Int = 0): PackDetailsFragment {
    val packs = activity.firstCategoryPacks()
    packs.click(position)
    val details = activity.current() as PackDetailsFragment
    val grid = activity.findViewById<RecyclerView>(R.id.packDetailsRecyclerview)
    // Waits for at least one sticker in the grid, since the tap in openStickerDetails needs row 0
    // laid out.
    waitFor("stickers") { (grid.adapter as PackStickersAdapter).itemCount > 0 }
    return details
}

/** The intent inside the chooser the app started. */
fun Intent.chosen(): Intent = getParcelableExtra(Intent.EXTRA_INTENT)!!

/** The text of the toast-like dialog shown last. */
fun lastToastText(): String = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.t2).text.toString()

/** The pack details' first sticker tapped: its details open. */
fun StandIn.openStickerDetails(activity: HomeActivity): sticker.ly.frg.StickerDetailsFragment {
    openPackDetails(activity)
    // Row 0 is the first sticker of the grid that openPackDetails waited for.
    activity.findViewById<RecyclerView>(R.id.packDetailsRecyclerview).click(0)
    return activity.current() as sticker.ly.frg.StickerDetailsFragment
}

/** MediaStore's images as a folder: inserts name a file, writes go to it. */
class FakeMediaStore : android.content.ContentProvider() {
    val dir: File = java.nio.file.Files.createTempDirectory("media").toFile()
    /**
     * Holds the display names of the inserts in order; an item's id is its 1-based position in
     * this list.
     */
    val names = mutableListOf<String>()
    override fun onCreate() = true
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri {
        names += values!!.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME)
        // The first insert, named for example a.webp, gets id 1, the second gets id 2, and so on.
        return android.content.ContentUris.withAppendedId(uri, names.size.toLong())
    }
    override fun openFile(uri: android.net.Uri, mode: String): android.os.ParcelFileDescriptor =
        android.os.ParcelFileDescriptor.open(File(dir, names[uri.lastPathSegment!!.toInt() - 1]),
            android.os.ParcelFileDescriptor.parseMode(mode))
    override fun query(u: android.net.Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    /**
     * Every uri reports image/webp, and query, delete and update change nothing.
     */
    override fun getType(uri: android.net.Uri) = "image/webp"
    override fun delete(uri: android.net.Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
}
