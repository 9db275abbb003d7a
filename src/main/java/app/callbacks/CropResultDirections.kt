/*
 * Navigating with this object opens the editor destination with one Bundle holding the five values
 * under their own names. Null values are stored as null entries.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import java.io.Serializable
import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.util.Actions

/**
 * From the crop and erase screens to the editor with the image (fileUri). The graph has no action
 * from those screens to the editor, so this names the editor's destination.
 */
class CropResultDirections(
    val action: Actions, val fileUri: Uri?, val pack: StickerPack?, val st: Sticker?, val textSticker: Serializable?
) : NavDirections {
    /**
     * This is a destination id, so no action's navigation options from the graph apply.
     */
    override fun getActionId(): Int = R.id.editorFragment

    override fun getArguments(): Bundle =
        bundleOf("action" to action, "fileUri" to fileUri, "pack" to pack, "st" to st, "textSticker" to textSticker)
}
