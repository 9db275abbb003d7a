/*
 * Handles a fragment result that carries a pack. On failure it shows an error toast; on success it
 * passes the pack to launchAddToWhatsApp.
 */
package app.callbacks

import android.os.Bundle
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.frg.PacksPagingFragment

class PackDownloadResultListener(private val fragment: PacksPagingFragment) : Function2<String, Bundle, Unit> {
    
    override fun invoke(requestKey: String, bundle: Bundle) {
        val pack = bundle.getSerializable("PACK") as StickerPack
        // A missing flag reads as false, so it takes the error path.
        val success = bundle.getBoolean("camera_result_key")
        fragment.run {
            if (!success) {
                showErrorToast(R.string.error_downloading_pack, 3500)
                return
            }
            launchAddToWhatsApp(pack)
        }
    }
}
