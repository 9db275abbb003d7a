/*
 * Holds the views of a sticker pack row: title, item count, an add button, two spacer views and
 * five preview images. It also keeps the preview size in pixels, read once from resources. The add
 * button and the whole row each get a debounced listener, and both report to the same
 * ItemClickListener with different actions.
 */
package app.holder.sticker;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

import sticker.ly.R;

public final class PackViewHolder extends RecyclerView.ViewHolder {


    public final TextView titleView;
    public final TextView countView;
    public final View blankView;
    public final View hBlankView;

    public final SimpleDraweeView preview1;
    public final SimpleDraweeView preview2;
    public final SimpleDraweeView preview3;
    public final SimpleDraweeView preview4;
    public final SimpleDraweeView preview5;

    public final float previewSize;
    public final Button addToWhatsButton;
    /**
     * Time of the last accepted tap in SystemClock.elapsedRealtime milliseconds. Both click
     * listeners write it, so each blocks the other for a second; starting at 0 lets the first tap
     * through.
     */
    public long lastClickTime;
    public final ItemClickListener listener;

    public PackViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        this.lastClickTime = 0L;
        this.titleView = (TextView) itemView.findViewById(R.id.sticker_pack_title);
        this.countView = (TextView) itemView.findViewById(R.id.sticker_pack_items_count);
        this.listener = listener;
        this.addToWhatsButton = (Button) itemView.findViewById(R.id.add_to_whatsapp_button);
        this.blankView = itemView.findViewById(R.id.blank_view);
        this.hBlankView = itemView.findViewById(R.id.h_blank_view);
        this.preview1 = (SimpleDraweeView) itemView.findViewById(R.id.sticker_preview1);
        this.preview2 = (SimpleDraweeView) itemView.findViewById(R.id.sticker_preview2);
        this.preview3 = (SimpleDraweeView) itemView.findViewById(R.id.sticker_preview3);
        this.preview4 = (SimpleDraweeView) itemView.findViewById(R.id.sticker_preview4);
        this.preview5 = (SimpleDraweeView) itemView.findViewById(R.id.sticker_preview5);
        // The dimension is rounded to whole pixels, then stored as a float.
        this.previewSize = (float) itemView.getResources()
                .getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        // The layout must contain add_to_whatsapp_button, because the listener is attached without
        // a null check.
        this.addToWhatsButton.setOnClickListener(new AddToWhatsClickListener(this, listener));
        itemView.setOnClickListener(new DebouncedSelectClickListener(this, listener));
    }
}
