/*
 * Routes taps on the whole item to a KindedClickListener given this holder and code 3, and keeps
 * the ItemClickListener on the holder.
 */
package app.holder.sticker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import base.KindedClickListener;

import listeners.ItemClickListener;

public final class PackClickHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_TYPE = 0;

    public final ItemClickListener listener;

    public PackClickHolder(View itemView, ItemClickListener onItemClickListener) {
        super(itemView);
        this.listener = onItemClickListener;
        itemView.setOnClickListener(new KindedClickListener(this, 3));
    }

}
