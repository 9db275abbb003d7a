/*
 * Collects the emotions view model's state and rebuilds the fragment's chip group from each Loaded
 * state. Emotions are sorted with EmotionShowOrderComparator, and those with a ShowOrder of zero
 * or less are dropped. Each remaining emotion becomes a checkable, focusable chip tagged with its
 * Id and given a generated view id. After the chips are added, spotlightCoroutineInit runs on the
 * main dispatcher, while the Initial state changes nothing.
 */
package app.callbacks

import androidx.core.view.ViewCompat
import viewmodels.EmotionsViewModel
import com.google.android.material.chip.Chip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.data.Emotion
import sticker.ly.frg.SearchByEmotionsFragment

class EmotionsLoadTask(
    private val fragment: SearchByEmotionsFragment
) {
    suspend operator fun invoke() {
        // collect suspends here, so invoke returns only when the flow completes or the calling
        // coroutine is cancelled.
        fragment.emotionsViewModel.state.collect(EmotionChipsCollector(fragment))
    }

    private class EmotionChipsCollector(private val fragment: SearchByEmotionsFragment) :
        FlowCollector<EmotionsViewModel.State> {
        override suspend fun emit(value: EmotionsViewModel.State) {
            when (value) {
                EmotionsViewModel.State.Initial -> Unit
                is EmotionsViewModel.State.Loaded -> {
                    // Clearing first keeps a repeated Loaded state from adding duplicate chips.
                    fragment.binding!!.itemsCh.removeAllViews()
                    value.emotions.sortedWith(EmotionShowOrderComparator<Emotion>())
                        .filter { it.ShowOrder > 0 }
                        .forEach { item ->
                            val chip =
                                fragment.layoutInflater.inflate(
                                    R.layout.chips,
                                    fragment.binding!!.itemsCh, false
                                ) as Chip
                            chip.text = "   " + item.Title + "   "
                            chip.setCheckable(true)
                            chip.isFocusable = true
                            chip.tag = item.Id
                            chip.id = ViewCompat.generateViewId()
                            fragment.binding!!.itemsCh.addView(chip)
                        }
                    withContext(Dispatchers.Main) {
                        spotlightCoroutineInit(fragment)
                    }
                }
            }
        }
    }
}
