/*
 * Adds space pixels of gap below and to the right of each RecyclerView item, so neighbouring items
 * are separated by one gap.
 */
package sticker.ly.data

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class StickersItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = space
        outRect.right = space

        val pos = parent.getChildAdapterPosition(view)
        val column = pos % 3


    }
}
