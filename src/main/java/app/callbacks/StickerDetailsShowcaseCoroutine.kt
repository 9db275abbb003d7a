package app.callbacks

import kotlinx.coroutines.delay
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import sticker.ly.R
import sticker.ly.frg.StickerDetailsFragment
import androidx.preference.PreferenceManager as PreferenceStore
import androidx.navigation.fragment.NavHostFragment

/**
 * Shows a guide pointing at the add-to-WhatsApp button when the "vIsAddStickerShown" preference is
 * not set.
 */
class StickerDetailsShowcaseCoroutine(val fragment: StickerDetailsFragment) {
    suspend fun invokeSuspend() {
        // The user may leave the screen during this 500 ms wait, which is why the destination is
        // checked afterwards.
        delay(500)
        val context = fragment.context
        // With no context, the flag counts as not shown.
        val doing = if (context != null)
            PreferenceStore.getDefaultSharedPreferences(context).getBoolean("vIsAddStickerShown", false)
        else
            false
        // Show the add-to-WhatsApp hint only if it was not shown yet and the details screen is still current.
        if (!doing) {
            val destination = NavHostFragment.findNavController(fragment).currentDestination
            if (destination != null && destination.id == R.id.stickerDetailsFragment) {
                // The guide is dismissed by tapping the target button itself. Title and body text
                // sizes are 18 and 16.
                val guideView = GuideView.Builder(fragment.requireActivity())
                    .setTitle(fragment.getString(R.string.help_add_to_whatsapp_sticker_title))
                    .setContentText(fragment.getString(R.string.help_add_to_whatsapp_sticker_text))
                    .setGravity(Gravity.center)
                    .setDismissType(DismissType.targetView)
                    .setTargetView(fragment.binding!!.addToWhatsappButton3)
                    .setPointerType(PointerType.arrow)
                    .setContentTextSize(16)
                    .setTitleTextSize(18)
                    // (b0_2's mode 7, a merged lambda class not among the sources: nothing on dismiss;
                    // the guide itself passes the tap on to the button, which adds the sticker)
                    .setGuideListener { }
                    .build()
                fragment.mGuideView = guideView
                guideView.show()
            }
        }
    }
}
