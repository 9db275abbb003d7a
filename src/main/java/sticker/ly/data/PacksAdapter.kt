/*
 * Lists sticker packs in a RecyclerView, with one layout per ListType: CAT uses the card holder,
 * ADDED the tray holder and ADD the choose-list holder. getItemViewType turns the current listType
 * into a number for each StickerPack, and onCreateViewHolder and both onBindViewHolder overloads
 * branch on that number. Payload binds call the holders' update methods instead of doing a full
 * bind.
 */
package sticker.ly.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.holder.sticker.StickerPackCardHolder
import app.holder.sticker.StickerPackTrayHolder
import app.holder.sticker.TrayPackViewHolder
import listeners.ItemClickListener
import sticker.ly.R
import app.util2.ListType

class PacksAdapter(packsFragment: Fragment) :
    ListAdapter<RecyclerItem, RecyclerView.ViewHolder>(StatusMessageDiffCallback()) {
    var f: Fragment = packsFragment
    /**
     * Every holder created here takes this listener, so it must be set before the first
     * onCreateViewHolder call.
     */
    lateinit var onItemClickListener: ItemClickListener
    /**
     * Read on every getItemViewType and bind call, so rows already shown change only after the
     * adapter is notified.
     */
    var listType: ListType = ListType.CAT
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        // The branches must match the numbers from getItemViewType; a number with no branch leaves
        // viewHolder null, and the !! below then throws NullPointerException.
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.sticker_packs_list_item3, parent, false)
                viewHolder = StickerPackCardHolder(view, onItemClickListener, f)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.sticker_my_packs_list_item, parent, false)
                viewHolder = StickerPackTrayHolder(view, onItemClickListener, f)
            }
            3 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.sticker_my_packs_choose_list_item, parent, false)
                viewHolder = TrayPackViewHolder(view, onItemClickListener, f)
            }
            else -> {
            }
        }
        return viewHolder!!
    }

    public override fun getItem(position: Int): RecyclerItem {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is StickerPack -> {
                // For example, with listType ADDED every StickerPack row becomes type 2; any
                // ListType not named here falls back to the card layout.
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
            }
            else -> {
                // Items that are not a StickerPack get 0.
                0
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        val viewType = getItemViewType(position)
        // The casts hold because the item and the holder were both chosen from the same type
        // number.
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
            // Skips payload updates for a holder with no valid adapter position (-1 is
            // NO_POSITION).
            if (position == -1) {
                return
            }
            val item = getItem(position)
            val viewType = getItemViewType(position)
            // A payload update only refreshes the pack through updatePack or update; type 3 rows
            // are left as they are.
            when (viewType) {
                1 -> {
                    val sticker = item as StickerPack
                    (holder as StickerPackCardHolder).updatePack(sticker)
                }
                2 -> {
                    val sticker = item as StickerPack
                    (holder as StickerPackTrayHolder).update(sticker)
                }
            }
        }
    }
}
