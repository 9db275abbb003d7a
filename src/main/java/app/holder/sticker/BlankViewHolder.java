/*
 * Sizes a spacer row: bind copies BlankModel.h into the item's layout height.
 */
package app.holder.sticker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import sticker.ly.data.BlankModel;

public final class BlankViewHolder extends RecyclerView.ViewHolder {

    public BlankViewHolder(View view) {
        super(view);
    }

    public final void bind(BlankModel blankModel){
        // Zero or less leaves whatever height the params already hold, including one set by an
        // earlier bind.
        if (blankModel.h > 0) {
            itemView.getLayoutParams().height = blankModel.h;
        }
    }

}
