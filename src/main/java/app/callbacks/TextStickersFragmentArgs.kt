/*
 * Holds navigation arguments and maps them to and from a Bundle under the keys "action" and
 * "pack". Each value is stored as Parcelable or Serializable, decided at runtime by which
 * interface its class implements, with Parcelable tried first. fromBundle reverses toBundle:
 * action is required and non-null, while pack may be null or absent.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import sticker.ly.data.StickerPack
import sticker.ly.util.Actions

data class TextStickersFragmentArgs(
    val action: Actions,
    val pack: StickerPack?,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putSerializable("action", this.action as Serializable)
        } else {
            throw UnsupportedOperationException(
                Actions::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // Unlike action, a StickerPack that implements neither interface is silently left out, and
        // fromBundle then returns a null pack.
        if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
            result.putParcelable("pack", this.pack as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
            result.putSerializable("pack", this.pack as Serializable?)
        }
        return result
    }

    companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TextStickersFragmentArgs {
        // The class loader is set so that the app's Parcelable classes can be unparceled.
        bundle.setClassLoader(TextStickersFragmentArgs::class.java.classLoader)
        val __action: Actions?
        if (bundle.containsKey("action")) {
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java) ||
                Serializable::class.java.isAssignableFrom(Actions::class.java)
            ) {
                // The value is cast as nullable first, so that a stored null reaches the explicit
                // check below rather than failing in the cast.
                __action = bundle.get("action") as Actions?
                if (__action == null) {
                    throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(
                    Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        } else {
            throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
        }
        val __pack: StickerPack?
        if (bundle.containsKey("pack")) {
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java) ||
                Serializable::class.java.isAssignableFrom(StickerPack::class.java)
            ) {
                __pack = bundle.get("pack") as StickerPack?
            } else {
                throw UnsupportedOperationException(
                    StickerPack::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        } else {
            // A missing "pack" key is allowed and maps to null.
            __pack = null
        }
        return TextStickersFragmentArgs(__action, __pack)
    }
	}
}
