/*
 * Holds LiveData for the sign-in, a request token, and a read-only StateFlow of UI state. Only
 * onUserSignedIn changes anything here.
 */
package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Activity-wide state of the emotions lists and of the user's sign-in. */
class EmotionsListViewModel : ViewModel() {
    sealed class AuthState {
        object Loading : AuthState()
        object SignedIn : AuthState()
        class Error(val message: String) : AuthState()
    }

    sealed class UiState {
        object Idle : UiState()
        class Ready : UiState()
        class Failed : UiState()
    }

    /**
     * Holds no value until it is first set, so observers see nothing before sign-in.
     */
    val authState = MutableLiveData<AuthState>()

    /** The Token field of the packs service's request bodies ("0": the user is known by the ID token header). */
    var token = "0"

    private val uiStates = MutableStateFlow<UiState>(UiState.Idle)
    val uiEvents: StateFlow<UiState> = uiStates

    /**
     * Sets LiveData.value, so it must be called on the main thread.
     */
    fun onUserSignedIn() {
        authState.value = AuthState.SignedIn
    }
}
