/*
 * Handles a fragment result that carries a StickerPack under "PACK" and a success flag under
 * "camera_result_key". On success the pack goes to NewPacksFragment.addToWhatsApp; otherwise an
 * error toast is shown. The request key is not read.
 */
package app.callbacks

import android.os.Bundle
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.frg.NewPacksFragment

class NewPacksResultListener(private val fragment: NewPacksFragment) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        val stickerPack = bundle.getSerializable("PACK") as StickerPack
        val success = bundle.getBoolean("camera_result_key")

        if (!success) {
            fragment.showToast(R.string.error_downloading_pack, 3500L)
        } else {
            NewPacksFragment.addToWhatsApp(fragment, stickerPack)
        }
    }
}
