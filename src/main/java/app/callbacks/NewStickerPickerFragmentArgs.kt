/*
 * Holds the arguments for the sticker picker screen: a required action and an optional pack.
 * toBundle writes them under the keys "action" and "pack", and fromBundle reads them back.
 * fromBundle requires the action to be present and non-null, and gives a null pack when the key is
 * absent. equals and hashCode compare both fields.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.callbacks.BundleUtil.containsArgument
import java.io.Serializable
import sticker.ly.data.StickerPack
import sticker.ly.util.Actions

class NewStickerPickerFragmentArgs(
    val action: Actions,
    val pack: StickerPack?
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Actions is written as Parcelable if it implements that, otherwise as Serializable; if it
        // is neither, building the bundle throws.
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putSerializable("action", this.action as Serializable)
        } else {
            throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike action, a StickerPack that is neither Parcelable nor Serializable is left out of
        // the bundle without error, and fromBundle then reads the pack as null.
        if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
            // A null pack is still written, so the key is present with a null value.
            result.putParcelable("pack", this.pack as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
            result.putSerializable("pack", this.pack as Serializable?)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewStickerPickerFragmentArgs) return false

        if (action != other.action) return false
        if (pack != other.pack) return false

        return true
    }

    override fun hashCode(): Int {
        val result = action.hashCode()
        // A null pack counts as 0; for example, an action hash of 2 with no pack gives 62.
        return 31 * result + (pack?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "NewStickerPickerFragmentArgs(action=$action, pack=$pack)"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): NewStickerPickerFragmentArgs {
            // Reading starts with the required action; without it, the method throws
            // IllegalArgumentException at the end.
            val __action: Actions
            val pack: StickerPack?
            if (containsArgument(bundle, "bundle", NewStickerPickerFragmentArgs::class.java, "action")) {
                if (Parcelable::class.java.isAssignableFrom(Actions::class.java) || Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                    // A key that is present but holds null is rejected, because the action field
                    // is non-null.
                    __action = bundle["action"] as Actions?
                        ?: throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Both an absent key and a key holding null give a null pack.
                if (bundle.containsKey("pack")) {
                    if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java) || Serializable::class.java.isAssignableFrom(
                            StickerPack::class.java
                        )
                    ) {
                        pack = bundle["pack"] as StickerPack?
                    } else {
                        throw UnsupportedOperationException(StickerPack::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    pack = null
                }
                return NewStickerPickerFragmentArgs(__action, pack)
            } else {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
