/*
 * Gives every RecyclerView item the same spacing on all four sides.
 */
package sticker.ly.data

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacesItemDecoration2(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {

        // Neighbouring items each add their own offset, so they end up 2 × space pixels apart.
        outRect.left = space
        outRect.right = space
        outRect.bottom = space
        outRect.top = space
    }

}
