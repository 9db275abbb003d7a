package common

import android.net.Uri
import sticker.ly.data.StickerPack
import sticker.ly.util.Actions

/** An image shared into the app: what to do with it, and the pack it goes to (if any). */
class ShareRequest(val uri: Uri, val action: Actions, val pack: StickerPack?)
