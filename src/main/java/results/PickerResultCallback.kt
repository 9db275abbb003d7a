/*
 * Answers the pack-adding activity result by returning to the sticker details screen.
 */
package results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.fragment.NavHostFragment
import sticker.ly.R
import sticker.ly.frg.AddStickerToPackFragment

/** WhatsApp's answer to adding the pack: the saving dialog goes, back to the sticker's details (as when WhatsApp is missing). */
class PickerResultCallback(private val fragment: AddStickerToPackFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        try {
            // The result code is ignored; the details destination stays on the stack, and a failed
            // nav lookup is swallowed.
            NavHostFragment.findNavController(fragment).popBackStack(R.id.stickerDetailsFragment, false)
        } catch (ignored: Exception) {
        }
    }
}
