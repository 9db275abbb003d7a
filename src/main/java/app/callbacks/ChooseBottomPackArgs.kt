/*
 * Holds the arguments for a navigation destination: an optional sticker URI, an optional sticker,
 * a required action and an optional array of URIs. fromBundle rebuilds them from a Bundle keyed
 * "st", "stickerUri", "action" and "stickersUris". An absent key gives null, except for action,
 * which falls back to ADD_TO. equals, hashCode and toString cover all four fields.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.Arrays
import sticker.ly.data.Sticker
import sticker.ly.util.Actions

class ChooseBottomPackArgs(
    val stickerUri: Uri?,
    val sticker: Sticker?,
    val action: Actions,
    val stickersUris: Array<Uri>?
) : NavArgs {

    /**
     * Yields the same values that fromBundle gives for an empty bundle.
     */
    constructor() : this(null, null, Actions.ADD_TO, null)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseBottomPackArgs {
            val sticker: Sticker?
            val stickerUri: Uri?
            val actions: Actions?
            var stickersUris: Array<Uri>? = null
            // Points the bundle at this app's class loader so that app-defined Parcelable values
            // such as Sticker can be resolved when the bundle is unparcelled.
            bundle.setClassLoader(ChooseBottomPackArgs::class.java.classLoader)
            if (bundle.containsKey("st")) {
                // The check depends only on Sticker's type, so for a given build it either throws
                // every time the key is present or never throws.
                if (!Parcelable::class.java.isAssignableFrom(Sticker::class.java) && !Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                    throw UnsupportedOperationException(Sticker::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored null gives a null sticker, and a value of another type throws
                // ClassCastException.
                sticker = bundle.get("st") as Sticker?
            } else {
                sticker = null
            }
            if (bundle.containsKey("stickerUri")) {
                if (!Parcelable::class.java.isAssignableFrom(Uri::class.java) && !Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                stickerUri = bundle.get("stickerUri") as Uri?
            } else {
                stickerUri = null
            }
            if (bundle.containsKey("action")) {
                if (!Parcelable::class.java.isAssignableFrom(Actions::class.java) && !Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                    throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key must hold a non-null action; only an absent key falls back to
                // ADD_TO.
                actions = bundle.get("action") as Actions?
                if (actions == null) {
                    throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                }
            } else {
                actions = Actions.ADD_TO
            }
            if (bundle.containsKey("stickersUris")) {
                // An absent key or a null array leaves stickersUris null. Each element is cast to
                // Uri, so an element that is not a Uri throws ClassCastException.
                val parcelableArray = bundle.getParcelableArray("stickersUris")
                if (parcelableArray != null) {
                    stickersUris = Array(parcelableArray.size) { i -> parcelableArray[i] as Uri }
                }
            }
            return ChooseBottomPackArgs(stickerUri, sticker, actions, stickersUris)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ChooseBottomPackArgs) {
            return false
        }
        if (this.sticker != other.sticker) {
            return false
        }
        if (this.stickerUri != other.stickerUri) {
            return false
        }
        if (this.action != other.action) {
            return false
        }
        if (this.stickersUris != other.stickersUris) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with multiplier 31 in the order sticker, stickerUri, action,
        // stickersUris, counting nulls as 0 and hashing the array by content; with only action
        // set, to hash a, the result is 31a.
        return (((((((if (this.sticker != null) this.sticker.hashCode() else 0) * 31) + (if (this.stickerUri != null) this.stickerUri.hashCode() else 0)) * 31) + this.action.hashCode()) * 31) + (if (this.stickersUris != null) Arrays.hashCode(this.stickersUris) else 0))
    }

    override fun toString(): String {
        return "ChooseBottomPackFragmentArgs(st=" + this.sticker + ", stickerUri=" + this.stickerUri + ", action=" + this.action + ", stickersUris=" + Arrays.toString(this.stickersUris) + ")"
    }
}
