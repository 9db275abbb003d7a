/*
 * Gives every item fixed left and right insets and splits the top spacing between the top and
 * bottom of each item, so rows are evenly separated.
 */
package app.holder.sticker;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int leftSpacing;
    public final int rightSpacing;
    public final int topSpacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // A view without a holder keeps -1, so it is handled like any non-first item.
        int position = -1;
        if (holder != null) {
            position = holder.getAbsoluteAdapterPosition();
        }

        // The first item gets the full top spacing, the others half of it
        if (position == 0) {
            outRect.top = this.topSpacing;
        } else {
            // With topSpacing 16, the first item gets 16 above and 8 below, and every other item
            // gets 8 above and 8 below, so neighbours sit 16 apart. An odd 15 gives 7 + 7 = 14.
            outRect.top = this.topSpacing / 2;
        }
        outRect.left = this.leftSpacing;
        outRect.right = this.rightSpacing;
        outRect.bottom = this.topSpacing / 2;
    }


    /**
     * The argument order is top, right, left, the reverse of the field order.
     */
    public GridSpacingDecoration(int topSpacing, int rightSpacing, int leftSpacing) {
        this.topSpacing = topSpacing;
        this.rightSpacing = rightSpacing;
        this.leftSpacing = leftSpacing;
    }
}
