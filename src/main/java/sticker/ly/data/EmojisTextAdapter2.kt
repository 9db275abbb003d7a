/*
 * Shows emoji text models in a RecyclerView with one view type, inflating emoji_item into an
 * EmojiPickViewHolder for every row. setOnItemClick must be called before the first row is
 * created, since onCreateViewHolder passes the lateinit listener into each holder. Binding writes
 * the item's emojiValue to the holder's text and sets a new EmojiPickClickListener built from that
 * holder. List updates are diffed by EmojisTextDiffCallback2.
 */
package sticker.ly.data

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import listeners.ItemClickListener

import app.holder.sticker.EmojiPickClickListener
import app.holder.sticker.EmojiPickViewHolder

import sticker.ly.R
import sticker.ly.data.EmojiTextModel as EmojiIcon

class EmojisTextAdapter2 : ListAdapter<EmojiIcon, RecyclerView.ViewHolder>(EmojisTextDiffCallback2()) {
    /**
     * Reading this before setOnItemClick assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: ItemClickListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                val imageHolder = holder as EmojiPickViewHolder
                val item = getItem(position)
                imageHolder.valueView.text = item.emojiValue
                imageHolder.itemView.setOnClickListener(EmojiPickClickListener(imageHolder))

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: EmojiPickViewHolder? = null

        when (viewType) {

            1 -> {
                viewHolder = EmojiPickViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.emoji_item, parent, false),
                    onItemClickListener
                )
            }
        }


        // getItemViewType answers 1 for every position, so the branch above always assigns the
        // holder.
        return viewHolder!!

    }


    /**
     * Widened to public so callers outside the adapter can read the model at a position.
     */
    public override fun getItem(position: Int): EmojiIcon {
        return super.getItem(position)
    }

    // Every item is shown with the single emoji layout
    override fun getItemViewType(position: Int): Int {
        return 1
    }


    fun setOnItemClick(ponItemClickListener: ItemClickListener) {
        onItemClickListener = ponItemClickListener
    }
}
