/*
 * Builds NEW_FROM_HOME ActionArgs carrying the saved image URI and dismisses the progress dialog
 * while the binding exists, ignoring any exception, then navigates with them.
 */
package app.callbacks

import android.net.Uri
import androidx.navigation.fragment.findNavController
import app.directions.ActionArgs
import sticker.ly.frg.TenorSceneFragment
import sticker.ly.util.Actions

fun TenorSceneFragment.saveShareCoroutine(uri: Uri) {
    val newPack = ActionArgs(Actions.NEW_FROM_HOME, uri, null, null, null)

    try {
        if (binding != null) {
            progressDialog?.dismiss()
        }
    } catch (exception: Exception) {
    }

    findNavController().navigate(newPack)
}
