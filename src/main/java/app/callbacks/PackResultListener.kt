/*
 * Handles a result bundle for PacksFragment: it reads the serialized pack under "PACK" and the
 * flag "camera_result_key", then shows a 3.5-second error toast when the flag is false or offers
 * adding the pack to WhatsApp when true; the string key is ignored.
 */
package app.callbacks

import android.os.Bundle
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.frg.PacksFragment

class PackResultListener(private val fragment: PacksFragment) : Function2<String, Bundle, Unit> {
    override fun invoke(p1: String, p2: Bundle) {
        val sPack = p2.getSerializable("PACK") as StickerPack
        val result = p2.getBoolean("camera_result_key")

        if (!result) {
            fragment.showErrorToast(R.string.error_downloading_pack, 3500L)
        } else {
            PacksFragment.showAddToWhatsApp(sPack, fragment)
        }
    }
}
