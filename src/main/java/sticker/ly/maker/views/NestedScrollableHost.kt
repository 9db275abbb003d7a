/*
 * Hosts one scrollable child inside a ViewPager2, so that a drag along the pager's axis goes to
 * the child while the child can still scroll that way and to the pager otherwise. On down,
 * onInterceptTouchEvent records the start point. On move, it compares the scaled distance with the
 * touch slop and toggles requestDisallowInterceptTouchEvent on its parent. canScroll asks the
 * child whether it can move in a given direction, so the decision is made only through the
 * ancestors' interception.
 */
package sticker.ly.maker.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Walks up the parent chain to the nearest ViewPager2, or null if there is none; it is
     * recomputed on every read.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    /**
     * Only the first child is checked for scrollability.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null


    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        parentViewPager?.let { viewPager ->

            val orientation = viewPager.orientation

            // If the child cannot scroll either way along the pager axis, nothing is changed and
            // the pager keeps normal control.
            if (!canScroll(-1f, orientation) && !canScroll(1f, orientation)) {
                return super.onInterceptTouchEvent(e)
            }

            if (e.action == MotionEvent.ACTION_DOWN) {
                initialX = e.x
                initialY = e.y
                // Claims the gesture on down until a move shows which way it is going.
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (e.action == MotionEvent.ACTION_MOVE) {
                var dx = e.x - initialX
                var dy = e.y - initialY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Movement along the pager's axis counts half
                val scaledDx = abs(dx) * (if (isVpHorizontal) .5f else 1f)
                val scaledDy = abs(dy) * (if (isVpHorizontal) 1f else .5f)

                // Example: horizontal pager, touchSlop 16, dx 40, dy 10 give scaledDx 20 and
                // scaledDy 10; that passes the slop and is mostly horizontal, so the child's
                // canScroll decides.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        val direction: Float = when {
                            isVpHorizontal -> dx
                            else -> dy
                        }
                        if (canScroll(direction, orientation)) {
                            // Gesture is parallel and the child can still scroll that way
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // Child cannot scroll, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(e)
    }

    fun canScroll(delta: Float, orientation: Int): Boolean {

        // Sign is inverted because a finger moving right (positive delta) reveals content to the
        // left, so that case asks about direction -1.
        val direction = -delta.sign.toInt()
        when {
            orientation == 0 -> return child?.canScrollHorizontally(direction) == true

            orientation == 1 -> return child?.canScrollVertically(direction) == true
        }
        // Orientations other than 0 (horizontal) and 1 (vertical) throw.
        throw IllegalArgumentException()
    }
}
