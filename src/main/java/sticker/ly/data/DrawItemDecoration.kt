package sticker.ly.data

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DrawItemDecoration(private val space: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item gets the space gap on its right. The spacing gap on the left applies only
        // where parent.getChildAdapterPosition(view) is 0.
        outRect.right = space
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spacing
        }
    }
}
