/*
 * Carries the arguments for one navigation action, from the new-sticker picker to the
 * add-sticker-to-pack destination, as a NavDirections object. The navigation component reads
 * getActionId to pick the destination and getArguments to build the Bundle handed to it. equals,
 * hashCode and toString let two direction objects be compared and logged by their argument values.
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
import sticker.ly.util.Actions

/**
 * Only action is required. The other arguments may be null, and a null one is still written into
 * the Bundle under its key.
 */
class ActionNewStickerPickerToAddStickerToPack(
    val action: Actions,
    val pack: StickerPack?,
    val sticker: Sticker?,
    val stickerUri: Uri?,
    val stickersUris: Array<Uri>?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_newStickerPickerFragment_to_addStickerToPackFragment

    override fun getArguments(): Bundle {
            val bundle = Bundle()
            // Each type check picks the Bundle setter that the argument's class supports. The keys
            // "pack", "st", "action", "stickerUri" and "stickersUris" are the names under which
            // the values are read back.
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                bundle.putParcelable("pack", this.pack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                bundle.putSerializable("pack", this.pack as Serializable?)
            }

            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                bundle.putParcelable("st", this.sticker as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                bundle.putSerializable("st", this.sticker as Serializable?)
            }

            // Unlike the other arguments, action has no silent fallback: if Actions is neither
            // Parcelable nor Serializable the call throws, so no Bundle is ever built without it.
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                bundle.putParcelable("action", this.action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                bundle.putSerializable("action", this.action as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Actions::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // android.net.Uri implements Parcelable, so the first branch is the one taken.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                bundle.putParcelable("stickerUri", this.stickerUri as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                bundle.putSerializable("stickerUri", this.stickerUri as Serializable?)
            }

            // The Uri array is stored directly as a Parcelable array, and a null array is stored
            // as null.
            bundle.putParcelableArray("stickersUris", stickersUris)
            return bundle
        }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionNewStickerPickerToAddStickerToPack) return false

        if (action != other.action) return false
        if (pack != other.pack) return false
        if (sticker != other.sticker) return false
        if (stickerUri != other.stickerUri) return false
        if (stickersUris != other.stickersUris) return false

        return true
    }

    /**
     * Fields are combined with the usual multiply-by-31 scheme, and a null field counts as 0. The
     * Uri array contributes its content hash, so two arrays holding equal Uris hash the same.
     */
    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + (pack?.hashCode() ?: 0)
        result = 31 * result + (sticker?.hashCode() ?: 0)
        result = 31 * result + (stickerUri?.hashCode() ?: 0)
        result = 31 * result + (stickersUris?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // contentToString prints the Uri elements rather than the array reference, and prints
        // "null" for a null array.
        return "ActionNewStickerPickerFragmentToAddStickerToPackFragment(action=$action, pack=$pack, st=$sticker, stickerUri=$stickerUri, stickersUris=${stickersUris.contentToString()})"
    }
}
