package app.callbacks

import sticker.ly.data.StickerPack
import sticker.ly.frg.PackDetailsFragment

internal suspend fun PackDetailsFragment.downloadPack() {
    // A downloaded pack goes straight to WhatsApp. Otherwise the download dialog opens for
    // args.pack.
    if (isPackDownloaded()) {
        addToWhatsApp()
    } else {
        val pack: StickerPack = args.value.pack
        val downloadPackFragment: DownloadPackFragment = DownloadPackFragment(pack)
        downloadPackFragment.show(parentFragmentManager, "download_tag")
    }
}
