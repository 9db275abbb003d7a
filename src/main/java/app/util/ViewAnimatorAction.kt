/*
 * target must be an EditorFragment whose binding is still set; otherwise run throws.
 */
package app.util

import android.view.View
import sticker.ly.maker.frg.EditorFragment

/**
 * Start action of the editor's stickers panel sliding up (ClickDispatcher, kind 11): the panel is
 * shown before it moves.
 */
class ViewAnimatorAction(private val target: Any, kind: Int) : Runnable {
    override fun run() {
        (target as EditorFragment).binding!!.stickersView.visibility = View.VISIBLE
    }
}
