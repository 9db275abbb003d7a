/*
 * Handles a fragment result for the search screen by reading the pack stored under "PACK". If the
 * "camera_result_key" flag is true it adds the pack to WhatsApp, otherwise it shows a
 * download-error toast. A missing flag reads as false.
 */
package app.callbacks

import android.os.Bundle
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.frg.SearchFragment

class ResultBundleHandler(private val searchFragment: SearchFragment) : ((String, Bundle) -> Unit) {

    override fun invoke(key: String, bundle: Bundle) {
        val pack: StickerPack = bundle.getSerializable("PACK") as StickerPack

        val dataDownloaded = bundle.getBoolean("camera_result_key")
        if (!dataDownloaded)
            searchFragment.showDownloadErrorToast(R.string.error_downloading_pack, 3500)
        else
            searchFragment.addPackToWhatsApp(pack)
    }
}
