/*
 * Carries the arguments for navigating to the add-sticker-to-pack screen and turns them into a
 * Bundle. getActionId gives the destination action, getArguments writes each field under a fixed
 * key, and equals, hashCode and toString compare and print instances by their field values.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import java.util.Arrays
import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.util.Actions
import androidx.navigation.NavDirections

class AddStickerToPackArgs(
    val action: Actions,
    val pack: StickerPack?,
    val sticker: Sticker?,
    val stickerUri: Uri?,
    val stickersUris: Array<Uri?>?
) : NavDirections {

    override fun getActionId(): Int {
        return R.id.action_filesFragment_to_addStickerToPackFragment
    }

    /**
     * Each type check picks putParcelable or putSerializable at runtime. A nullable field whose
     * type is neither is left out of the Bundle, but action must be one of the two or the call
     * throws.
     */
    override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putParcelable("pack", pack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putSerializable("pack", pack as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putParcelable("st", sticker as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putSerializable("st", sticker as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", this.action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putSerializable("action", this.action as Serializable)
            } else {
                throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("stickerUri", stickerUri as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("stickerUri", stickerUri as Serializable?)
            }
            // The Uri array is stored as a Parcelable array under stickersUris, and a null array
            // is stored as null.
            result.putParcelableArray("stickersUris", stickersUris as Array<Parcelable?>?)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as AddStickerToPackArgs
        if (action != that.action) return false
        // Two nulls count as equal here, while a null on only one side makes the instances differ.
        if (if (pack != null) pack != that.pack else that.pack != null) return false
        if (if (sticker != null) sticker != that.sticker else that.sticker != null) return false
        if (if (stickerUri != null) stickerUri != that.stickerUri else that.stickerUri != null) return false
        return stickersUris == that.stickersUris
    }

    override fun hashCode(): Int {
        // Fields are folded in order with multiplier 31, using 0 for null. With every nullable
        // field null the result is action.hashCode() times 31 to the fourth power, which is
        // 923521.
        var result = action.hashCode()
        result = 31 * result + (pack?.hashCode() ?: 0)
        result = 31 * result + (sticker?.hashCode() ?: 0)
        result = 31 * result + (stickerUri?.hashCode() ?: 0)
        // The array's hash comes from its contents rather than its identity.
        result = 31 * result + (stickersUris?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The label and the st key differ from the class and field names, so log output shows
        // those names.
        return "ActionFilesFragmentToAddStickerToPackFragment(action=" + action + ", pack=" + pack + ", st=" + sticker + ", stickerUri=" + stickerUri + ", stickersUris=" + Arrays.toString(
            stickersUris
        ) + ")"
    }
}
