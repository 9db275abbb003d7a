/*
 * Two holders: a plain list, and a StateFlow that starts at Initial and whose Loaded state carries
 * its own list.
 */
package viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import sticker.ly.data.Emotion

/** The emotions the emotion screen shows as chips: the stored list, and its state for the chips. */
class EmotionsViewModel : ViewModel() {
    sealed class State {
        object Initial : State()
        class Loaded(val emotions: List<Emotion>) : State()
    }

    val emotions = ArrayList<Emotion>()
    val state = MutableStateFlow<State>(State.Initial)
}
