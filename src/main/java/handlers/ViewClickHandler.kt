/*
 * Routes a click by kind; only kind 6 acts, putting the trending screen back into its loading
 * state and starting a load.
 */
package handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.callbacks.TrendingPacksLoader
import kotlinx.coroutines.launch
import sticker.ly.frg.TrendingFragment

/** Click listener whose kind picks what a click does. 6: the trending screen's try again loads the feed again. */
class ViewClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 6) (target as TrendingFragment).run {
            binding!!.tryAgainPanel.visibility = View.INVISIBLE
            binding!!.packsDetailsProgressBar.visibility = View.VISIBLE
            // Launched in the view's lifecycle scope, so the coroutine is cancelled when the view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launch { TrendingPacksLoader() }
        }
    }
}
