/*
 * Maps Paging load states of the Tenor list onto three views: a progress bar, the results list and
 * a try-again panel. The refresh state decides between loading and settled. Once settled, the
 * first error found among append, prepend and refresh replaces the list with the retry panel.
 * Nothing changes while the fragment's binding is null.
 */
package app.callbacks

import android.view.View
import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import sticker.ly.frg.TenorFragment

class TenorLoadStateHandler(private val fragment: TenorFragment) :
    Function1<CombinedLoadStates, Unit> {
    override fun invoke(loadState: CombinedLoadStates) {
        val state = loadState.refresh
        fragment.binding?.apply {
            when {
                // During a refresh, only the progress bar is visible.
                state is LoadState.Loading -> {
                    tryAgainPanel.visibility = View.INVISIBLE
                    packDetailsRecyclerview.visibility = View.INVISIBLE
                    packsDetailsProgressBar.isVisible = true
                }
                else -> {
                    packDetailsRecyclerview.isVisible = true
                    packsDetailsProgressBar.visibility = View.INVISIBLE
                    tryAgainPanel.visibility = View.INVISIBLE

                    //getting the error
                    val error = when {
                        // Append is checked first, then prepend, then refresh; any single error is
                        // enough to show the retry panel.
                        loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                        loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                        loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                        else -> null
                    }
                    error?.let {
                        // With no attached context, the list stays visible even when an error was
                        // found.
                        if (fragment.context != null) {
                            packsDetailsProgressBar.visibility = View.INVISIBLE
                            packDetailsRecyclerview.visibility = View.INVISIBLE
                            tryAgainPanel.isVisible = true
                        }

                    }
                }
            }
        }
    }
}
