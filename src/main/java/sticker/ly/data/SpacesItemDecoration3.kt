/*
 * Adds right and bottom spacing to RecyclerView items, but removes the right spacing at odd
 * adapter positions. Positions 0, 2 and 4 keep it, and 1, 3 and 5 lose it.
 */
package sticker.ly.data

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacesItemDecoration3(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {

        outRect.right = space
        outRect.bottom = space

        // Items at odd positions get no right spacing
        if(parent.getChildAdapterPosition(view) % 2 != 0)
        {
            // A view with no adapter position yields -1, and -1 % 2 is -1, so it also loses right
            // spacing.
            outRect.right = 0
        }
    }
}
