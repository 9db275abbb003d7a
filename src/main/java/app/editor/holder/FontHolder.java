/*
 * Holds the title TextView of one font row and the FontClickListener that FontItemClickListener
 * calls on a tap.
 */
package app.editor.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.FontStyles;

import sticker.ly.R;

public final class FontHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final FontStyles.FontClickListener listener;

    public FontHolder(View view, FontStyles.FontClickListener listener) {
        super(view);
        View titleView = view.findViewById(R.id.item_title);
        this.titleView = (TextView) titleView;
        // The selected state lets a marquee-ellipsized TextView scroll a long font name.
        this.titleView.setSelected(true);
        this.listener = listener;
    }
}
