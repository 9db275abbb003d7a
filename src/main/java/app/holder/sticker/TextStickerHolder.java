/*
 * Looks up the views of one text-sticker grid cell and keeps the ItemClickListener and a
 * TextSticker for it; the constructor sets no click handlers and fills no views.
 */
package app.holder.sticker;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemClickListener;
import utils.ScreenUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import sticker.ly.R;
import sticker.ly.data.TextSticker;
import sticker.ly.maker.views.EditorTextView;

public final class TextStickerHolder extends RecyclerView.ViewHolder {

    /** The time of the last accepted tap (ClickDispatcher kind 6 drops taps less than a second after it). */
    public long boundId;

    public final ItemClickListener listener;

    public final SimpleDraweeView previewView;

    public final View proIcon;

    public final ConstraintLayout itemBackground;

    public TextSticker textSticker;

    public TextStickerHolder(View itemView, ItemClickListener itemClickListener) {
        super(itemView);
        this.previewView = (SimpleDraweeView) itemView.findViewById(R.id.text_sticker_preview);
        this.proIcon = itemView.findViewById(R.id.pro_icon);
        EditorTextView textView = (EditorTextView) itemView.findViewById(R.id.text_sticker_textview);
        this.itemBackground = (ConstraintLayout) itemView.findViewById(R.id.item_bg);
        // Starts as a new TextSticker, so the field is non-null even before any sticker is
        // assigned to this cell.
        this.textSticker = new TextSticker();
        int itemSize = ScreenUtils.getScreenWidth() / itemView.getResources().getInteger(R.integer.stickers_row_icons);
        this.listener = itemClickListener;
    }
}
