/*
 * Shows text stickers in a RecyclerView, diffing new lists with TextStickerDiffCallback. An item
 * whose id is "0" gets the add-item layout and view type; every other item gets the sticker layout
 * with a lock badge, a Fresco preview and a background colour. setOnItemClick must be called
 * before the first holder is built, because each holder receives the listener at creation.
 */
package sticker.ly.data

import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickDispatcher
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import app.holder.sticker.TextStickerHolder
import listeners.ItemClickListener
import sticker.ly.R

class TextStickersAdapter :
    ListAdapter<TextSticker, RecyclerView.ViewHolder>(TextStickerDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes only from getItemViewType, so just these two constants arrive here; both
        // build a TextStickerHolder with different layouts.
        return (when (viewType) {
            VIEW_TYPE_ADD -> TextStickerHolder(LayoutInflater.from(parent.context).inflate(R.layout.add_text_sticker_item, parent, false), onItemClickListener)
            VIEW_TYPE_EXISTING_TEXT_STICKER -> TextStickerHolder(LayoutInflater.from(parent.context).inflate(R.layout.text_sticker_item, parent, false), onItemClickListener)
            else -> null
        })!!
    }

    /**
     * Public so outside callers can read the sticker at an adapter position.
     */
    public override fun getItem(position: Int): TextSticker {
        return super.getItem(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sticker: TextSticker = getItem(position)
        // The cast holds because onCreateViewHolder builds only TextStickerHolder.
        val proIcon = (holder as TextStickerHolder).proIcon
        val previewView = holder.previewView



        try {
            holder.textSticker = sticker
            val proSticker: Boolean = sticker.isLocked
            try {
                if (proSticker) {
                    proIcon.visibility = View.VISIBLE
                } else {
                    proIcon.visibility = View.GONE
                }
                // The click listener is set before the early return, so the add item is clickable
                // too.
                holder.itemView.setOnClickListener(ClickDispatcher(holder, 6))

                // The add item stops here and skips the preview request and the colour parse.
                if (holder.textSticker.id.equals("0")) return
                // Passing the old controller lets Fresco reuse it on a recycled holder.
                // Color.parseColor then throws on a string it cannot read, and a null bgColor
                // throws at the !!; both land in the catch.
                previewView.setController(
                    Fresco.newDraweeControllerBuilder()
                        .setImageRequest(
                            ImageRequestBuilder.newBuilderWithSource(Uri.parse(holder.textSticker.demoUri)).build())
                        .setOldController(previewView.getController())
                        .build())

                // Set background color
                holder.itemBackground.setBackgroundColor(Color.parseColor(holder.textSticker.bgColor!!))

            }catch (e:Exception){ e.printStackTrace()}
        }catch (e:Exception){ e.printStackTrace()}
    }


    /**
     * The id "0" marks the add item.
     */
    override fun getItemViewType(position: Int): Int {
        return if(getItem(position).id == "0") VIEW_TYPE_ADD
        else VIEW_TYPE_EXISTING_TEXT_STICKER
    }

    /**
     * Reading this before setOnItemClick throws UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: ItemClickListener

    fun setOnItemClick(ponItemClickListener: ItemClickListener) {
        onItemClickListener = ponItemClickListener
    }

    companion object {
        private const val VIEW_TYPE_ADD = 1
        private const val VIEW_TYPE_EXISTING_TEXT_STICKER = 2
    }
}
