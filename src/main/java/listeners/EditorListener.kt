/*
 * Dispatches clicks by kind to the crop screen or to my pack's details, casting target to the
 * screen each kind expects. The add-to-WhatsApp path waits on the ad manager, then builds the
 * enable intent from the current pack.
 */
package listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import app.ads.AppOpenAdManager
import app.util2.AppHelper
import sticker.ly.R
import sticker.ly.frg.CropFragment
import sticker.ly.frg.MyPackDetailsFragment

/**
 * Click listener of the crop screen and my pack's details; the kind picks the target and what a click does.
 * 1: the crop screen's back goes back as the system Back does (its callback closes an open shapes panel first).
 * 2: my pack's add to WhatsApp: with no app open ad to show, WhatsApp is asked to add the pack (request 2005).
 */
class EditorListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Runs the same callbacks that are registered for the system Back key.
            1 -> (target as CropFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            2 -> (target as MyPackDetailsFragment).run {
                // With no pack loaded yet, the tap does nothing.
                val pack = viewModel.pack.value ?: return
                AppOpenAdManager.showAdIfAvailable(requireActivity()) {
                    try {
                        // Schedules the notification only while the fragment has a context.
                        context?.let { AppHelper.scheduleWaNotification(it) }
                        val intent = Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK")
                            .putExtra("sticker_pack_id", pack.identifier)
                            .putExtra("sticker_pack_authority", "sticker.ly.stickercontentprovider")
                            .putExtra("sticker_pack_name", pack.name)
                        // The chooser's result returns to the fragment's onActivityResult as
                        // request 2005; a missing handler is caught and ignored.
                        startActivityForResult(Intent.createChooser(intent, getString(R.string.add_to_whatsapp)), 2005)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }
        }
    }
}
