/*
 * Sets vIsAddToWhatsAppGuideShown in the default shared preferences when the guide closes. apply()
 * updates memory at once and writes to disk in the background; an exception along the way is
 * ignored.
 */
package app.home

import android.view.View
import androidx.preference.PreferenceManager
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener
import sticker.ly.activities.HomeActivity

/** The add-to-WhatsApp guide was dismissed: it is marked shown, so it never comes back. */
class WhatsAppGuideListener(private val activity: HomeActivity) : GuideListener {
    override fun onDismiss(view: View?) {
        try {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("vIsAddToWhatsAppGuideShown", true).apply()
        } catch (_: Exception) {
        }
    }
}
