/*
 * Shows PackList category entries in a RecyclerView, each bound to a CategoryHolder that gets the
 * fragment for image loading and the shared click listener. CatsDiffCallback matches entries by Id
 * and compares packsCount, newCount and icon. When it yields a payload, the three-argument
 * onBindViewHolder updates only the count and icon instead of doing a full bind.
 * onItemClickListener must be assigned before the first holder is created.
 */
package sticker.ly.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.holder.sticker.CategoryHolder
import listeners.ItemClickListener
import sticker.ly.R
import app.util2.ListType

class CatsAdapter(packsFragment: Fragment) : ListAdapter<RecyclerItem, RecyclerView.ViewHolder>(
    CatsDiffCallback()
) {
    /**
     * Handed to every holder in onCreateViewHolder; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: ItemClickListener

    var f: Fragment = packsFragment

    var listType = ListType.CAT
    /**
     * A full bind stores the PackList on the holder, then fills the title, the formatted pack
     * count and the icon, loaded through Glide with the holder's fragment scoping the request.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val p = getItem(position)
        when (getItemViewType(position)) {
            VIEW_TYPE_POPULAR -> {
                val packHolder = holder as CategoryHolder
                val pack = p as PackList
                packHolder.packList = pack
                packHolder.title.text = pack.title
                val count = packHolder.itemView.context.getString(
                    R.string.packs_count,
                    pack.packsCount
                )
                packHolder.count.text = count

                GlideApp.with(packHolder.fragment)
                    .load(packHolder.packList!!.icon)
                    .into(packHolder.icon)
            }
        }
    }

    /**
     * Only the popular type has a layout; any other view type gives null, which the trailing !!
     * turns into a NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_POPULAR -> {
                val v: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cat_item_view, parent, false)
                val packHolder = CategoryHolder(v, f)
                packHolder.onItemClickListener = onItemClickListener
                packHolder
            }
            else -> null
        }!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (position == RecyclerView.NO_POSITION) return
            val item = getItem(position)
            when (getItemViewType(position)) {
                VIEW_TYPE_POPULAR -> {
                    val pack = holder as CategoryHolder
                    val packList = item as PackList
                    // If the count, new count and icon are unchanged, only the stored PackList is
                    // swapped and no text or image is reset. Otherwise the count text and icon are
                    // refreshed. The title is not rebound on this path.
                    if (pack.packList!!.newCount == packList.newCount
                        && pack.packList!!.packsCount == packList.packsCount
                        && pack.packList!!.icon == packList.icon
                    ) {
                        pack.packList = packList
                    } else {
                        pack.packList = item

                        val count =
                            pack.itemView.context.getString(
                                R.string.packs_count,
                                packList.packsCount
                            )
                        pack.count.text = count
                        GlideApp.with(pack.fragment)
                            .load(pack.packList!!.icon)
                            .into(pack.icon)
                    }
                }
            }
        }
    }

    public override fun getItem(position: Int): RecyclerItem {
        return super.getItem(position)
    }

    /**
     * Every PackList maps to VIEW_TYPE_POPULAR (1); anything else maps to VIEW_TYPE_LOADING (0).
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is PackList) {
            VIEW_TYPE_POPULAR
        } else {
            VIEW_TYPE_LOADING
        }
    }

    companion object {
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_POPULAR = 1
    }
}
