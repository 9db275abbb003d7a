/*
 * Carries three navigation arguments, a flag, an optional sticker pack and an action, and converts
 * them to and from a Bundle. toBundle writes each value under a fixed key, and fromBundle reads
 * the same keys back, so the key strings in both methods must stay identical. Both methods pick
 * the Parcelable or Serializable path by checking at runtime which interface the class implements.
 * fromBundle throws IllegalArgumentException when any key is absent; only the pack may hold null.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import sticker.ly.data.StickerPack
import sticker.ly.util.Actions
import androidx.navigation.NavArgs

data class StickerPackAddArgs(
    val showAddDir: Boolean,
    val pack: StickerPack?,
    val action: Actions
) : NavArgs {
	fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putBoolean("showAddDir", this.showAddDir)
        // If StickerPack implements neither interface, toBundle throws instead of writing a bundle
        // without the pack.
        if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
            __result.putParcelable("pack", this.pack as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
            __result.putSerializable("pack", this.pack as Serializable?)
        } else {
            throw UnsupportedOperationException("${StickerPack::class.java.name}" +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Actions is an enum, and enums are Serializable, so this falls to putSerializable unless
        // Actions also implements Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
            __result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
            __result.putSerializable("action", this.action as Serializable)
        } else {
            throw UnsupportedOperationException("${Actions::class.java.name}" +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

	override fun toString(): String =
		"FilesFragmentArgs(showAddDir=$showAddDir, pack=$pack, action=$action)"

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): StickerPackAddArgs {
			// Without the class loader, bundle.get could not rebuild the app's own StickerPack and
			// Actions objects.
			bundle.setClassLoader(StickerPackAddArgs::class.java.classLoader)
			val __showAddDir : Boolean
			// getBoolean alone would return false for a missing key, so the containsKey check
			// turns absence into an error.
			if (bundle.containsKey("showAddDir")) {
				__showAddDir = bundle.getBoolean("showAddDir")
			} else {
				throw IllegalArgumentException(
					"Required argument \"showAddDir\" is missing and does not have an android:defaultValue")
			}
			val __pack : StickerPack?
			if (bundle.containsKey("pack")) {
				if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java) ||
						Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
					// The key must exist, but a stored null is accepted, matching the nullable
					// pack property.
					__pack = bundle.get("pack") as StickerPack?
				} else {
					throw UnsupportedOperationException(StickerPack::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				throw IllegalArgumentException(
					"Required argument \"pack\" is missing and does not have an android:defaultValue")
			}
			val __action : Actions?
			if (bundle.containsKey("action")) {
				if (Parcelable::class.java.isAssignableFrom(Actions::class.java) ||
						Serializable::class.java.isAssignableFrom(Actions::class.java)) {
					__action = bundle.get("action") as Actions?
				} else {
					throw UnsupportedOperationException(Actions::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				// Unlike pack, a present action key holding null is rejected.
				if (__action == null) {
					throw IllegalArgumentException(
						"Argument \"action\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException(
					"Required argument \"action\" is missing and does not have an android:defaultValue")
			}
			return StickerPackAddArgs(__showAddDir, __pack, __action)
		}
	}
}
