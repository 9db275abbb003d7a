/*
 * Reads the crop screen's arguments out of its navigation Bundle: the Uri as a Parcelable, and the
 * action and pack as Serializables.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs
import sticker.ly.data.StickerPack
import sticker.ly.util.Actions

/** The crop screen's arguments, under the graph's names imageUri, action and pack. */
class CropArgs(val uri: Uri, val action: Actions, val stickerPack: StickerPack?) : NavArgs {
    companion object {
        /**
         * A missing imageUri or action throws; an absent pack comes back null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CropArgs(
            bundle.getParcelable("imageUri")!!, bundle.getSerializable("action") as Actions,
            bundle.getSerializable("pack") as StickerPack?
        )
    }
}
