/*
 * Keeps the row's holder and the list's listener. The position is read at tap time, so a row moved
 * since binding reports where it is now.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemClickListener;
import sticker.ly.util.Actions;

/**
 * A tap on a row of the editor's lists (brushes, decorations): the list's listener gets the row's
 * position with SELECT. With no listener the tap does nothing.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final ItemClickListener listener;

    public ViewClickListener(RecyclerView.ViewHolder holder, ItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // An unbound holder reports NO_POSITION (-1), which reaches the listener as it is.
            listener.onItemClick(holder.getBindingAdapterPosition(), Actions.SELECT);
        }
    }
}
