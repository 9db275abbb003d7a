/*
 * A failed task leaves authState as it was; only success calls onUserSignedIn, which sets
 * SignedIn.
 */
package viewmodels

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult

/** Tells the view model when the anonymous sign-in has succeeded. */
class AuthCompleteListener(private val viewModel: EmotionsListViewModel) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) viewModel.onUserSignedIn()
    }
}
