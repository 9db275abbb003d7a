/*
 * Uses the same route and keys as CropResultDirections, but textSticker is typed Any. bundleOf
 * stores it by its run-time type and throws IllegalArgumentException for a type a Bundle cannot
 * hold.
 */
package app.directions

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.util.Actions

/** Directions to the editor (editorFragment) with the arguments EditorFragmentArgs reads. */
class ActionArgs(
    val action: Actions,
    val fileUri: Uri?,
    val pack: StickerPack?,
    val st: Sticker?,
    val textSticker: Any?
) : NavDirections {
    override fun getActionId(): Int = R.id.editorFragment

    /**
     * Null values are stored as null entries.
     */
    override fun getArguments(): Bundle =
        bundleOf("action" to action, "fileUri" to fileUri, "pack" to pack, "st" to st, "textSticker" to textSticker)
}
