/*
 * Handles a fragment result for FavPacksFragment by reading a serialized StickerPack and a success
 * flag. On success it passes the pack to addPackToWhatsApp, otherwise it shows an error toast.
 */
package app.callbacks

import android.os.Bundle
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.frg.FavPacksFragment

class FavPackResultHandler constructor(
    private val fragment: FavPacksFragment
) : Function2<String, Bundle, Unit> {

    override fun invoke(p1: String, p2: Bundle) {
        val stickerPack = p2.getSerializable("PACK") as StickerPack
        // Bundle.getBoolean returns false when the key is missing, so a missing flag takes the
        // error path.
        val result = p2.getBoolean("camera_result_key")

        if (!result) {
            fragment.showErrorToast(R.string.error_downloading_pack, 3500L)
        } else {
            fragment.addPackToWhatsApp(stickerPack)
        }
    }
}
