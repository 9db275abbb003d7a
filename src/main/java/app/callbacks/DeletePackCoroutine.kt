/*
 * Deletes the pack held in the fragment's view model by removing its directory and then, only if
 * that removal reports success, its database row.
 */
package app.callbacks

import app.util2.PacksManager
import sticker.ly.frg.MyPackDetailsFragment

internal suspend fun deletePackCoroutine(fragment: MyPackDetailsFragment): Boolean = try {
    if (fragment.context != null) {
        fragment.viewModel.pack.value?.let { sp ->
            val resetResponses = PacksManager.deletePackDir(
                fragment.requireContext(),
                sp.identifier
            )
            if (resetResponses) {
                fragment.database.getDao().deletePackById(sp.identifier)
            }
        }
    }
    // Also true when there is no context or no pack; false comes only from a thrown error.
    true
} catch (e: Throwable) {
    false
}
