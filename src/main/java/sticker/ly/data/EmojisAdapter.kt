/*
 * Shows a mixed list of EmojiImage icons and EmojisTitle headings in a RecyclerView, choosing the
 * layout from each item's class. Only image entries react to taps, reporting their position with
 * Actions.SELECT to onItemClickListener. That listener must be set, through setOnItemClick or
 * directly, before an image is tapped. EmojisDiffCallback drives list updates.
 */
package sticker.ly.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import listeners.ItemClickListener
import sticker.ly.R
import sticker.ly.util.Actions

class EmojisAdapter : ListAdapter<RecyclerItem, RecyclerView.ViewHolder>(
    EmojisDiffCallback()
) {

    lateinit var onItemClickListener: ItemClickListener

    /**
     * Holder for image entries; it looks up emoji_image_icon once, at creation.
     */
    inner class ChipEmojiViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var shapeIcom: ImageView
        init {
            shapeIcom = itemView!!.findViewById(R.id.emoji_image_icon)
        }
    }

    /**
     * Holder for title entries; it looks up emoji_title once.
     */
    inner class ChipEmojiTextViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var emoji_title: TextView
        init {
            emoji_title = itemView!!.findViewById(R.id.emoji_title)
        }
    }

    public override fun getItem(position: Int): RecyclerItem {
        return super.getItem(position)
    }

    /**
     * EmojiImage maps to 1. Every other item maps to 2 and is later cast to EmojisTitle, so a
     * RecyclerItem of any other class throws ClassCastException when bound.
     */
    override fun getItemViewType(position: Int): Int {
        var item = getItem(position)
        return if (item is EmojiImage) VIEW_TYPE_POPULAR
        else  VIEW_TYPE_LOADING
    }

    /**
     * getItemViewType returns only 1 or 2; any other value reaches else and throws through !!.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_POPULAR -> {
                val v =
                    LayoutInflater.from(parent.context).inflate(R.layout.chip_image_item, parent, false)
                ChipEmojiViewHolder(v)
            }
            VIEW_TYPE_LOADING -> {
                val loadingView =
                    LayoutInflater.from(parent.context).inflate(R.layout.chip_title_item, parent, false)
                ChipEmojiTextViewHolder(loadingView)
            }
            else -> null
        }!!
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_POPULAR -> {
                val item = getItem(position)
                var emojiImageItem = item as EmojiImage

                (holder as ChipEmojiViewHolder).shapeIcom.setImageResource(emojiImageItem.image)
                // The lambda captures position at bind time instead of reading the holder's
                // current adapter position.
                holder.itemView.setOnClickListener{
                    onItemClickListener?.onItemClick(position, Actions.SELECT)

                }
            }
            VIEW_TYPE_LOADING -> {
                val item = getItem(position)
                var emojiChipTitle = item as EmojisTitle

                (holder as ChipEmojiTextViewHolder).emoji_title.setText(emojiChipTitle.title)
            }
        }
    }

    fun setOnItemClick(ponItemClickListener: ItemClickListener) {
        this.onItemClickListener = ponItemClickListener
    }

    companion object {
        private const val VIEW_TYPE_LOADING = 2
        private const val VIEW_TYPE_POPULAR = 1
    }
}
