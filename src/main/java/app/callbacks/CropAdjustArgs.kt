/*
 * Reads the erase screen's arguments out of its navigation Bundle. The Uris are read as
 * Parcelables; the path, action and pack are read as Serializables.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs
import sticker.ly.data.StickerPack
import sticker.ly.maker.photoeditor.CustomPath
import sticker.ly.util.Actions

/** The erase screen's arguments, under the graph's names imageUri, mask, path, action and pack. */
class CropAdjustArgs(
    val imageUri: Uri, val maskUri: Uri?, val customPath: CustomPath?, val action: Actions, val stickerPack: StickerPack?
) : NavArgs {
    companion object {
        /**
         * A missing imageUri or action throws. Mask, path and pack may be absent and come back
         * null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CropAdjustArgs(
            bundle.getParcelable("imageUri")!!, bundle.getParcelable("mask"),
            bundle.getSerializable("path") as CustomPath?, bundle.getSerializable("action") as Actions,
            bundle.getSerializable("pack") as StickerPack?
        )
    }
}
