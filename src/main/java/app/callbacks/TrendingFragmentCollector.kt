/*
 * Runs the empty collector each time the view lifecycle reaches STARTED, and returns at once if
 * the lifecycle is already destroyed.
 */
package app.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import sticker.ly.frg.TrendingFragment

internal suspend fun collectTrending(fragment: TrendingFragment) {
    fragment.viewLifecycleOwner.lifecycle.apply {
        if (currentState == Lifecycle.State.DESTROYED) return
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            placeholderCollector()
        }
    }
}
