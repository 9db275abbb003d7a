/*
 * Forwards a sticker cell's heart tap to the list's listener as a favourite action.
 */
package holders

import android.view.View
import app.holder.sticker.StickerItemViewHolder
import sticker.ly.data.Sticker
import sticker.ly.util.Actions

/** The heart of a sticker's cell (kind 0): asks the list's listener to toggle that sticker's favourite. */
class ImageClickListener(@JvmField val sticker: Sticker, @JvmField val holder: StickerItemViewHolder, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Other kinds and a null listener do nothing; the position is read at tap time and is -1
        // (NO_POSITION) if the row is gone.
        if (kind == 0) holder.listener?.onItemClick(holder.bindingAdapterPosition, Actions.FAV)
    }
}

/** The same heart, as the list's partial (payload) bind names it. */
fun FavoriteClickListener(sticker: Sticker, holder: StickerItemViewHolder) = ImageClickListener(sticker, holder, 0)
