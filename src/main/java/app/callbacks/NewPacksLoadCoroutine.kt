/*
 * Reads every pack from the database, gives the list to the adapter, then hides the progress bar
 * and shows the list.
 */
package app.callbacks

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import sticker.ly.frg.NewPacksFragment

internal suspend fun loadNewPacks(fragment: NewPacksFragment) {
    // The visibility changes below touch views, so this must run on the main thread.
    val stickers =
        fragment.db.value.getDao().getAllPacks().toList()
    fragment.adapter.submitList(stickers)
    fragment.adapter.itemCount

    (fragment.binding!!.progressBar4 as ProgressBar).visibility = View.INVISIBLE
    (fragment.binding!!.recyclerview as RecyclerView).visibility = View.VISIBLE
}
