package app.holder.sticker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemClickListener;
import sticker.ly.util.Actions;

public final class PackClickHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_TYPE = 0;

    public final ItemClickListener listener;

    public PackClickHolder(View itemView, ItemClickListener onItemClickListener) {
        super(itemView);
        this.listener = onItemClickListener;
        // Clicks anywhere on the row are routed through KindedClickListener with kind 3.
        // (KindedClickListener's kind 3, which is not in the code: the add tile asks for a new item.)
        itemView.setOnClickListener(v -> onItemClickListener.onItemClick(getBindingAdapterPosition(), Actions.ADD_ITEM));
    }

}
