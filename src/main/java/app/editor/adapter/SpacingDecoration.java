/*
 * Pads every side of each RecyclerView item by the same spacing in pixels, so neighbours sit
 * 2×spacing apart and edge items sit spacing from the border; 8 gives 16 between items.
 */
package app.editor.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int i = this.spacing;
        outRect.top = i;
        outRect.left = i;
        outRect.right = i;
        outRect.bottom = i;
    }
}
