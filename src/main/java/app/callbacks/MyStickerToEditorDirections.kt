/*
 * Builds the navigation to the editor from the my-sticker details screen, with an optional file
 * uri, pack, sticker and text sticker. action is not a constructor parameter: it is always
 * EDIT_FROM_MY_PACK. So the generated equals and copy leave it out, while hashCode and toString
 * add it by hand. getArguments writes each value into a Bundle, as Parcelable when the type allows
 * it and otherwise as Serializable.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.data.TextSticker
import sticker.ly.util.Actions

data class MyStickerToEditorDirections(
    val fileUri: Uri?,
    val pack: StickerPack?,
    val sticker: Sticker?,
    val textSticker: TextSticker?
) : NavDirections {
    val action: Actions = Actions.EDIT_FROM_MY_PACK

    override fun getActionId(): Int
        = R.id.action_myStickerDetailsFragment_to_editorFragment

    override fun getArguments(): Bundle
        {
            val fh = Bundle()
            // A nullable value whose type is neither Parcelable nor Serializable is skipped
            // without an error, unlike action, which throws.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                fh.putParcelable("fileUri", this.fileUri as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                fh.putSerializable("fileUri", this.fileUri as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                fh.putParcelable("pack", this.pack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                fh.putSerializable("pack", this.pack as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                // The sticker is stored under the key "st", matching the toString label rather
                // than the property name.
                fh.putParcelable("st", this.sticker as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                fh.putSerializable("st", this.sticker as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                fh.putParcelable("action", this.action as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                    throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                fh.putSerializable("action", this.action as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(TextSticker::class.java)) {
                fh.putParcelable("textSticker", this.textSticker as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TextSticker::class.java)) {
                fh.putSerializable("textSticker", this.textSticker as Serializable?)
            }
            return fh
        }

    override fun hashCode(): Int {
        // Starts from action's hash, then multiplies by 31 before adding each field, with a null
        // field adding 0. With all four fields null the result is action.hashCode() times 31 to
        // the fourth power. Because action never changes, this stays consistent with the generated
        // equals on the four constructor fields.
        var result = action.hashCode()
        result = result * 31 + (fileUri?.hashCode() ?: 0)
        result = result * 31 + (pack?.hashCode() ?: 0)
        result = result * 31 + (sticker?.hashCode() ?: 0)
        result = result * 31 + (textSticker?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ActionMyStickerDetailsFragmentToEditorFragment(action=$action, fileUri=$fileUri, pack=$pack, st=$sticker, textSticker=$textSticker)"
}
