/*
 * Observers of authState see Error with the exception's message, or with its toString when the
 * message is null.
 */
package common

import com.google.android.gms.tasks.OnFailureListener
import viewmodels.EmotionsListViewModel

/** Puts a failed sign-in into the view model's auth state. */
class AuthFailureListener(private val viewModel: EmotionsListViewModel) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        viewModel.authState.value = EmotionsListViewModel.AuthState.Error(exception.message ?: exception.toString())
    }
}
