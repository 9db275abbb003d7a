/*
 * Shows sticker packs loaded page by page through Paging, using the same type numbering as
 * PacksAdapter. PagingDataAdapter supplies the items, which can be null for placeholders, and
 * diffs them with PacksPagingDiffCallback. getItemViewType maps the current listType to a number,
 * onCreateViewHolder builds the card holder, and payload binds refresh it through updatePack.
 */
package sticker.ly.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.holder.sticker.StickerPackCardHolder
import app.holder.sticker.StickerPackTrayHolder
import app.holder.sticker.TrayPackViewHolder
import listeners.ItemClickListener
import sticker.ly.R
import app.util2.ListType

class PacksPagingAdapter(packsFragment: Fragment) :
    PagingDataAdapter<StickerPack, RecyclerView.ViewHolder>(PacksPagingDiffCallback()) {
    var f: Fragment = packsFragment
    /**
     * The fragment passed in must implement ItemClickListener; otherwise construction throws
     * ClassCastException.
     */
    var onItemClickListener: ItemClickListener = packsFragment as ItemClickListener
    var listType: ListType = ListType.CAT
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        // Only type 1 has a holder here; any other number leaves viewHolder null, and the !! below
        // then throws NullPointerException.
        when (viewType) {
            1 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.sticker_packs_list_item3,
                        parent,
                        false,
                    )
                viewHolder = StickerPackCardHolder(view, onItemClickListener, f)
            }
            else -> {
            }
        }
        return viewHolder!!
    }

    override fun getItemViewType(position: Int): Int {
        // A null item is a placeholder that has not been loaded yet, and it maps to 0.
        val item = getItem(position)
        return if (item != null) {
            when (listType) {
                ListType.CAT -> {
                    1
                }
                ListType.ADDED -> {
                    2
                }
                ListType.ADD -> {
                    3
                }
                else -> {
                    1
                }
            }
        } else {
            0
        }
    }

    /**
     * getItem is protected in PagingDataAdapter, so this exposes it. Like getItem, it can return
     * null and can trigger loading of nearby pages.
     */
    fun getListItem(position: Int): StickerPack? = getItem(position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val viewType = getItemViewType(position)
        when (viewType) {
            1 -> (holder as StickerPackCardHolder).bind(item as StickerPack, listType)
            2 -> (holder as StickerPackTrayHolder).bind(item as StickerPack, listType)
            3 -> (holder as TrayPackViewHolder).bind(item as StickerPack, listType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Checks for NO_POSITION before reading the item.
            if (position == -1) {
                return
            }
            val item = getItem(position)
            val viewType = getItemViewType(position)
            // Payloads come from PacksPagingDiffCallback, which sends the new pack whenever any
            // compared field has changed.
            when (viewType) {
                1 -> {
                    (holder as StickerPackCardHolder).updatePack(item as StickerPack)
                }
                2 -> {
                    (holder as StickerPackTrayHolder).update(item as StickerPack)
                }
            }
        }
    }
}
