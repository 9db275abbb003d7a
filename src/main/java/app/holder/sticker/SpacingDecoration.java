/*
 * Gives every item half the spacing on its left and right and gives only the first item a full top
 * inset. Top stays zero for the rest, and no item gets a bottom inset.
 */
package app.holder.sticker;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position = -1;
        if (holder != null) {
            position = holder.getAbsoluteAdapterPosition();
        }

        if (position == 0) {
            outRect.top = this.spacing;
        }

        // Spacing 10 gives 5 per side, so two items side by side end up 10 apart; an odd 11 gives
        // 5 per side.
        outRect.left = outRect.right = this.spacing / 2;
    }


    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }
}
