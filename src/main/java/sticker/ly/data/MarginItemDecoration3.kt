package sticker.ly.data

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import sticker.ly.R

class MarginItemDecoration3(
    private val viewSpaceTop: Int,
    private val viewSpaceBottom: Int,
    private val viewSpaceRight: Int,
    private val viewSpaceLeft: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Removed views report NO_POSITION (-1), so only adapter position 0 can get the right margin.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // only the first item, when it is the remove-color view, gets a right margin
        if (position == 0 && view.id == R.id.rem_color) {
            outRect.right = viewSpaceRight
        }

        // The left offset applies to every item, whatever the position check decided.
        outRect.left = viewSpaceLeft
    }

}
