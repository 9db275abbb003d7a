/*
 * Sets the bottom, left and right offsets of each RecyclerView item to zero. The top offset is
 * left as the RecyclerView passed it in.
 */
package sticker.ly.data

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacesItemDecoration4(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {

        outRect.bottom = 0
        outRect.left = 0
        outRect.right = 0

        if(parent.getChildAdapterPosition(view) % 4 == 0)
        {
            outRect.right = 0
        }
    }
}
