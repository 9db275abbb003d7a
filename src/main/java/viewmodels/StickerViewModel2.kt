/*
 * An Int counter serves as a change signal for the screens.
 */
package viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Activity-wide sticker state shared by the screens. */
class StickerViewModel2 : ViewModel() {
    private val state = MutableStateFlow(0)
    val uiState: StateFlow<Int> = state

    /** A favourite was added: observers of uiState reload what they show. */
    fun refresh() {
        // StateFlow drops a value equal to its current one, so the count goes 0, 1, 2 to make
        // every refresh a new emission.
        state.value = state.value + 1
    }
}
