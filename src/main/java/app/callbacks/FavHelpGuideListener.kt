/*
 * Chains a second showcase after the favourites one. It builds a guide around the first visible
 * category row and stores it in the fragment's mGuideView before showing it, so the fragment
 * always holds the guide that is on screen.
 */
package app.callbacks

import android.view.View
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener
import sticker.ly.R
import sticker.ly.frg.CatsFragment

/**
 * The favourites help guide was dismissed: the help goes on with the categories, on the first
 * category shown. With no category on screen, the help ends here.
 */
class FavHelpGuideListener(private val fragment: CatsFragment) : GuideListener {
    override fun onDismiss(view: View?) {
        // Returns -1 when the list shows no row, and that position finds no holder on the next
        // line.
        val position = fragment.layoutManager.findFirstVisibleItemPosition()
        val holder = fragment.binding.catsRecyclerView.findViewHolderForAdapterPosition(position) ?: return
        fragment.mGuideView = GuideView.Builder(fragment.requireContext())
            .setTitle(fragment.getString(R.string.help_title_cats))
            .setContentText(fragment.getString(R.string.help_text_cats))
            .setGravity(Gravity.center)
            .setDismissType(DismissType.anywhere)
            .setTargetView(holder.itemView)
            .setContentTextSize(12)
            .setTitleTextSize(14)
            .build()
        fragment.mGuideView.show()
    }
}
