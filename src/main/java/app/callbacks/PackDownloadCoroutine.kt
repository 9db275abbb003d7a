package app.callbacks

import sticker.ly.data.StickerPack
import sticker.ly.frg.PackDetailsFragment

internal suspend fun PackDetailsFragment.downloadPack() {
    // If WhatsApp is installed, the pack goes straight there. Otherwise the download dialog opens
    // for args.pack.
    if (PackDetailsFragment.isWhatsAppInstalled(this)) {
        PackDetailsFragment.launchAddToWhatsApp(this)
    } else {
        val pack: StickerPack = args.pack
        val downloadPackFragment: DownloadPackFragment = DownloadPackFragment(pack)
        downloadPackFragment.show(t(), "download_tag")
    }
}
