/*
 * Routes a view click to one of several fragments or view holders, chosen by the integer clickType
 * given at construction. The target is cast to the type that clickType expects, so a mismatched
 * pair throws ClassCastException only when the click arrives. Branches 5, 6 and the default branch
 * drop repeated clicks inside a one-second window. They compare SystemClock.elapsedRealtime
 * against a timestamp field kept on the target itself. Branches 2 and 4 start coroutines on the
 * target's lifecycle scopes instead of doing the work inline.
 */
package app.callbacks

import android.os.SystemClock
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as SlideInterpolator
import androidx.lifecycle.lifecycleScope
import app.holder.sticker.LocalImageViewHolder
import app.holder.sticker.TextStickerHolder
import app.util.ViewAnimatorAction
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sticker.ly.frg.CopyMoveStickerFragment
import sticker.ly.frg.CropFragment
import sticker.ly.frg.FavStickersFragment
import sticker.ly.frg.PacksPagingFragment
import sticker.ly.frg.StickerDetailsFragment
import sticker.ly.maker.frg.EditorFragment
import sticker.ly.util.Actions

class ClickDispatcher(
    private val target: Any,
    private val clickType: Int
) : View.OnClickListener {

    // clickType selects which kind of target handles the click
    override fun onClick(v: View?) {
        // Any clickType outside 0 to 6, negatives included, falls to the EditorFragment branch.
        when (clickType) {
            0 -> (target as CopyMoveStickerFragment).dismiss()
            1 -> (target as CropFragment).manualClick()
            2 -> (target as FavStickersFragment).apply {
                // Default pack creation runs on the IO dispatcher, in the view's lifecycle scope.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    CreateDefaultPackCoroutine(target)
                }
            }

            // The panel is hidden only while the fragment is attached to an activity, and
            // binding!! throws if the binding is null.
            3 -> (target as PacksPagingFragment).apply {
                if (activity != null) {
                    binding!!.packsTryAgainPanel.visibility = View.GONE
                }
            }
            4 -> (target as StickerDetailsFragment).apply {
                // This uses the fragment's own lifecycleScope, not the view's, so it runs on the
                // main dispatcher and is cancelled only when the fragment is destroyed.
                target.lifecycleScope.launch {
                    StickerEditCoroutine(target)
                }
            }

            5 -> (target as LocalImageViewHolder).apply {
                // Ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                    // The timestamp moves only on accepted clicks, so the window counts from the
                    // last accepted one. For example, a click at 4,700 ms is accepted, one at
                    // 5,400 ms is dropped (700 < 1000), and one at 5,800 ms is accepted.
                    lastClickTime = SystemClock.elapsedRealtime()
                    listener?.onItemClick(bindingAdapterPosition, Actions.DELETE)
                }
            }

            6 -> (target as TextStickerHolder).apply {
                // A click that arrives while there is no listener does not stamp boundId, so it
                // does not start a new window.
                if (listener != null && SystemClock.elapsedRealtime() - boundId >= 1000) {
                    boundId = SystemClock.elapsedRealtime()
                    previewView.width
                    // A sticker with id "0" is the add entry and reports ADD_ITEM. Every other
                    // sticker reports SELECT.
                    val addItem = textSticker.id == "0"
                    listener?.onItemClick(
                        adapterPosition, if (addItem) Actions.ADD_ITEM else Actions.SELECT
                    )
                }
            }

            else -> (target as EditorFragment).apply {
                if (SystemClock.elapsedRealtime() - timestamp >= 1000) {
                    timestamp = SystemClock.elapsedRealtime()
                    stickerEditor?.hideAllControls()
                    hideToolbar()
                    // If the tab layout has no first child, getChildAt returns null and the cast
                    // throws. The same happens if the child is not a MaterialButton, and either
                    // error is swallowed here.
                    try {
                        ((binding!!.stickersTabLayout2.getChildAt(0) as MaterialButton)).performClick()
                    } catch (ignore: Exception) {
                    }

                    // The slide-in runs only when the sticker view is not already visible. It
                    // animates translationY back to 0 and runs ViewAnimatorAction(target, 11) when
                    // the animation starts.
                    if (binding!!.stickersView.visibility != View.VISIBLE) {
                        binding!!.stickersView.animate().apply {
                            setInterpolator(SlideInterpolator())
                            translationY(0f)
                            withStartAction(ViewAnimatorAction(target, 11))
                            start()
                        }
                    }

                }
            }
        }
    }
}
