package viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Activity-wide sticker state shared by the screens. */
class StickerViewModel2 : ViewModel() {
    private val state = MutableStateFlow(0)
    val uiState: StateFlow<Int> = state
}
