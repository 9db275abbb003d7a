/*
 * Shows a sticker pack's contents in a RecyclerView as a mixed list of sticker images, titles and
 * blank spacers. ListAdapter keeps the list and diffs it with PackStickersDiffCallback.
 * getItemViewType maps each item's class to a number, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder casts both back using that same number. The click
 * listener and listType are read when holders are created and bound, so set them before items are
 * submitted.
 */
package sticker.ly.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import app.holder.sticker.BlankViewHolder
import app.holder.sticker.PackClickHolder
import app.holder.sticker.StickerImageViewHolder
import app.holder.sticker.TitleViewHolder
import listeners.ItemClickListener
import sticker.ly.R
import sticker.ly.net.StickerInfo
import app.util2.ListType

class PackStickersAdapter(frg: Fragment) :
    ListAdapter<RecyclerItem, RecyclerView.ViewHolder>(PackStickersDiffCallback()) {
    var f: Fragment = frg
    /**
     * Must be assigned before the first sticker or add-button holder is created; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: ItemClickListener
    var requestOptions: RequestOptions = RequestOptions()
    /**
     * Passed to each sticker holder on bind, so rows already bound keep the value they were bound
     * with.
     */
    var listType: ListType = ListType.CAT
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        // The branches must match the numbers from getItemViewType; a number with no branch leaves
        // viewHolder null, and the !! below then throws NullPointerException.
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.sticker_item, parent, false)
                viewHolder = StickerImageViewHolder(view, onItemClickListener, f)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.title_item, parent, false)
                viewHolder = TitleViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.blank_view, parent, false)
                viewHolder = BlankViewHolder(view)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.add_sticker, parent, false)
                viewHolder = PackClickHolder(view, onItemClickListener)
            }
            else -> {
            }
        }
        return viewHolder!!
    }

    /**
     * Widened to public so that code outside the adapter can read an item by position.
     */
    public override fun getItem(position: Int): RecyclerItem {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Sticker items map to 1, TitleModel to 2 and BlankModel to 3; any other RecyclerItem gets
        // 0.
        return when (item) {
            is StickerInfo -> {
                1
            }
            is TitleModel -> {
                2
            }
            is BlankModel -> {
                3
            }
            else -> {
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
        // The casts hold because the item and the holder were both chosen from the same view-type
        // number.
        when (viewType) {
            1 -> (holder as StickerImageViewHolder).bind(
                item as StickerInfo,
                listType,
            )
            2 -> (holder as TitleViewHolder).bind(item as TitleModel)
            3 -> (holder as BlankViewHolder).bind(item as BlankModel)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list asks for a full bind; a non-empty one comes from getChangePayload
        // after a diff.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // -1 is RecyclerView.NO_POSITION; returning here avoids calling getItem with an
            // invalid index.
            if (position == -1) {
                return
            }
            val item = getItem(position)
            val viewType = getItemViewType(position)
            // A payload rebind refreshes only title and blank rows; rows of other types keep their
            // current content.
            when (viewType) {
                2 -> (holder as TitleViewHolder).bind(item as TitleModel)
                3 -> (holder as BlankViewHolder).bind(item as BlankModel)
            }
        }
    }

    // Chooses a Glide size override from the memory level and the estimated image memory use.
    fun setMem(width: Long) {
        // Maps the width argument to a budget in megabytes. For example, 2000 is above 1024 but
        // not above 2548, so it falls in the second band and gives 3.0.
        val memoryLevel =
            when {
                width <= 1024L -> 2.0
                width <= 2548L -> 3.0
                width <= 4096L -> 6.0
                width <= 6144L -> 8.0
                else -> 12.0
            }
        val inputDim = (4 * 256 * 256).toDouble()
        // inputDim is 262144, so this is 262144 * 4 / 1048576 = 1.0 MB, whatever width is passed.
        val memoryUsage = inputDim * 4.0 / 1048576.0
        requestOptions =
            when {
                // The tiers compare usage against growing multiples of the level. Usage is 1.0 and
                // the smallest level is 2.0, so this first branch is taken for every width, which
                // keeps Glide's default size.
                memoryUsage < memoryLevel -> {
                    RequestOptions()
                }
                memoryUsage < memoryLevel * 2 -> {
                    RequestOptions().override(256, 256)
                }
                memoryUsage < memoryLevel * 4 -> {
                    RequestOptions().override(128, 128)
                }
                memoryUsage < memoryLevel * 6 -> {
                    RequestOptions().override(85, 85)
                }
                memoryUsage < memoryLevel * 8 -> {
                    RequestOptions().override(64, 64)
                }
                memoryUsage < memoryLevel * 10 -> {
                    RequestOptions().override(51, 51)
                }
                memoryUsage < memoryLevel * 12 -> {
                    RequestOptions().override(42, 42)
                }
                else -> {
                    RequestOptions().override(32, 32)
                }
            }
    }
}
