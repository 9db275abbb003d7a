/*
 * Carries the arguments for navigating from sticker details to the new-pack screen. getArguments
 * packs each value under a fixed key, choosing parcelable or serializable storage by checking the
 * value's class at runtime. equals, hashCode and toString treat the URI array field by content in
 * hashCode and toString but compare it by reference in equals.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.util.Actions

class StickerDetailsToNewPackDirections(
    val stickerUri: Uri?,
    val sticker: Sticker?,
    val action: Actions,
    val stickersUris: Array<Uri>?
) : NavDirections {
    /**
     * Defaults to no sticker and no URIs, with the ADD_TO action.
     */
    constructor() : this(null, null, Actions.ADD_TO, null)

    override fun getActionId(): Int = R.id.action_stickerDetailsFragment_to_newPackFragment

    override fun getArguments(): Bundle
        = Bundle().apply {
            // If Sticker is neither Parcelable nor Serializable, no "st" entry is written at all.
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                putParcelable("st", sticker as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                putSerializable("st", sticker as Serializable?)
            }
            // Android's Uri is Parcelable, so the first branch is the one taken.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                putParcelable("stickerUri", stickerUri as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                putSerializable("stickerUri", stickerUri as Serializable?)
            }
            // Stored even when null, so the key is always present.
            putParcelableArray("stickersUris", stickersUris as Array<out Parcelable>?)
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                putParcelable("action", action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                putSerializable("action", action as Serializable)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is StickerDetailsToNewPackDirections) {
            return false
        } else {
            // The arrays are compared with !=, which checks identity, so two directions holding
            // equal but separate arrays are unequal.
            if (this.sticker != other.sticker) {
                return false
            } else if (this.stickerUri != other.stickerUri) {
                return false
            } else if (this.stickersUris != other.stickersUris) {
                return false
            } else if (this.action != other.action) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier hash: each null field adds 0, and the array adds the hash of its
        // elements, not its identity.
        var result = sticker?.hashCode() ?: 0
        result = 31 * result + (stickerUri?.hashCode() ?: 0)
        result = 31 * result + (stickersUris?.contentHashCode() ?: 0)
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionStickerDetailsFragmentToNewPackFragment(st=${sticker}, stickerUri=${stickerUri}, stickersUris=${stickersUris?.contentToString()}, action=${action})"
}
