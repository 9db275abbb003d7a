/*
 * Holds an emoji cell's emoji_value text view and the ItemClickListener that
 * EmojiPickClickListener reads from it. The constructor only finds the view and stores the
 * listener; it attaches no click handler itself.
 */
package app.holder.sticker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemClickListener;

import sticker.ly.R;

public final class EmojiPickViewHolder extends RecyclerView.ViewHolder {


    public final ItemClickListener listener;
    public final TextView valueView;

    public EmojiPickViewHolder(View view, ItemClickListener itemClickListener) {
        super(view);
        this.listener = itemClickListener;
        this.valueView = (TextView) view.findViewById(R.id.emoji_value);

    }

}
