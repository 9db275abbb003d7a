/*
 * Carries the arguments for navigating from the editor to the pack chooser: a single sticker or
 * Uri, an array of Uris, and an Actions value that defaults to ADD_TO. getArguments packs them
 * into a Bundle under the keys st, stickerUri, action and stickersUris, which the destination has
 * to read by those same names.
 */
package app.editor

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.util.Actions

class EditorToChoosePackDirections(
    val stickerUri: Uri? = null,
    val sticker: Sticker? = null,
    val action: Actions = Actions.ADD_TO,
    val stickerUris: Array<Uri>? = null
) : NavDirections {
    override fun getActionId() = R.id.action_editorFragment_to_choosePackFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditorToChoosePackDirections) return false

        if (sticker != other.sticker) return false
        if (stickerUri != other.stickerUri) return false
        if (action != other.action) return false
        if (stickerUris != other.stickerUris) return false

        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier, each null field adding 0, and hashes the
     * Uri array by its content.
     */
    override fun hashCode(): Int {
        var result = sticker?.hashCode() ?: 0
        result = 31 * result + (stickerUri?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        result = 31 * result + (stickerUris?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The sticker is printed under the name st, the same as its Bundle key.
        return "ActionEditorFragmentToChoosePackFragment(st=$sticker, stickerUri=$stickerUri, action=$action, stickersUris=${stickerUris?.contentToString()})"
    }

    /**
     * @return a [Bundle] that can be used as arguments to start [action id][actionId]
     */
    @Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VARARGS")
    override fun getArguments(): Bundle
        {
            val result = Bundle()
            // Each field's type is checked at run time, first for Parcelable and then for
            // Serializable, and stored with the matching put call. A type that is neither is left
            // out of the Bundle.
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putParcelable("st", this.sticker as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putSerializable("st", this.sticker as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("stickerUri", this.stickerUri as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("stickerUri", this.stickerUri as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", this.action as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putSerializable("action", this.action as Serializable?)
            }
            // The Uri array is stored directly as a Parcelable array, and a null array is stored
            // as null under its key.
            result.putParcelableArray("stickersUris", this.stickerUris)
            return result
        }
}
