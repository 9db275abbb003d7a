/*
 * Attaches the stickers stored in the fragment's database to each given pack, then shows the
 * loaded packs. load must run in a coroutine. It fills the adapter first and then switches to the
 * Main dispatcher, where MyPacksViewUpdater hides the progress bar, shows the list and shows the
 * new-pack panel only when no pack loaded.
 */
package app.callbacks

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import sticker.ly.databinding.FragmentMyPacksBinding as ea0
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.data.RecyclerItem
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.frg.MyPacksFragment

class MyPacksLoader(
    val list: List<StickerPack>,
    val context: MyPacksFragment
) {
    suspend fun load() {
        val allList: ArrayList<RecyclerItem> = ArrayList()

        for (item in list) {
            try {
                // A null DAO or a failed query or cast throws here, and that pack is left out of
                // allList.
                item.stickers = context.database.getDao()!!.getStickers(item.identifier) as ArrayList<Sticker>
                allList.add(item)
            } catch (e: Exception) {
                continue
            }
        }
    
        context.adapter.submitList(allList)
    
        withContext(Dispatchers.Main) {
            MyPacksViewUpdater(
                context,
                allList
            ).update()
        }
    }
    
    class MyPacksViewUpdater(
        val context: MyPacksFragment,
        val newList: ArrayList<RecyclerItem>
    ) {
        fun update() {
            val activityMainBinding: ea0 = context.binding!!
            activityMainBinding.progressBar4.visibility = View.INVISIBLE
            activityMainBinding.myPacksRecyclerview.visibility = View.VISIBLE
    
            // This is true when the input list was empty or every pack's lookup failed.
            if (newList.isEmpty()) {
                activityMainBinding.newPackPanel.visibility = View.VISIBLE
            } else {
                activityMainBinding.newPackPanel.visibility = View.INVISIBLE
            }
        }
    }
}
