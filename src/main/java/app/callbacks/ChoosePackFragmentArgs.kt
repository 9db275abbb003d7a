/*
 * Holds the four navigation arguments for the pack-choosing screen and rebuilds them from a
 * Bundle. fromBundle starts from the constructor defaults and overwrites each value only when its
 * key is present. The sticker key is tested through BundleUtil.containsArgument; the other keys
 * are tested with containsKey. equals, hashCode and toString combine the same four fields.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import sticker.ly.data.Sticker
import sticker.ly.util.Actions

/** Arguments for choose pack fragment */
class ChoosePackFragmentArgs(
    public val stickerUri: Uri?,
    public val st: Sticker? = null,
    public val action: Actions = Actions.ADD_TO,
    public val stickersUris: Array<Uri>? = null
) : NavArgs {
    /**
     * The no-argument form gives a null Uri, a null sticker, ADD_TO and a null array.
     */
    public constructor() : this(null, null, Actions.ADD_TO, null)
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChoosePackFragmentArgs) return false
        if (st != other.st) return false
        if (stickerUri != other.stickerUri) return false
        if (action != other.action) return false
        if (stickersUris != other.stickersUris) return false
        return true
    }
    
    /**
     * This is a standard multiply-by-31 chain where null fields add 0 and the array is hashed by
     * content. With the defaults, result stays 0 through the first step, becomes ADD_TO's hash,
     * and ends as 31 times that hash.
     */
    override fun hashCode(): Int {
        var result = st?.hashCode() ?: 0
        result = 31 * result + (stickerUri?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        result = 31 * result + (stickersUris?.let { java.util.Arrays.hashCode(it) } ?: 0)
        return result
    }
    
    override fun toString(): String {
        // contentToString prints the array's elements, or "null" when there is no array.
        return "ChoosePackFragmentArgs(st=$st, stickerUri=$stickerUri, action=$action, stickersUris=${stickersUris.contentToString()})"
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ChoosePackFragmentArgs {
            var stickerUri: Uri? = null
            var st: Sticker? = null
            var action: Actions = Actions.ADD_TO
            var stickersUris: Array<Uri>? = null
            // Only the sticker lookup goes through BundleUtil, which is passed the bundle's label,
            // this class and the key.
            if (BundleUtil.containsArgument(bundle, "bundle", ChoosePackFragmentArgs::class.java, "st")) {
                // The check uses the class types alone, so for a given Sticker class it always
                // takes the same branch.
                if (Parcelable::class.java.isAssignableFrom(Sticker::class.java) || Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                    st = bundle.get("st") as Sticker?
                } else {
                    throw UnsupportedOperationException(Sticker::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            if (bundle.containsKey("stickerUri")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) || Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    stickerUri = bundle.get("stickerUri") as Uri?
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            if (bundle.containsKey("action")) {
                if (Parcelable::class.java.isAssignableFrom(Actions::class.java) || Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                    // A key that is present with a null value throws; an absent key keeps ADD_TO.
                    action = bundle.get("action") as Actions?
                        ?: throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(Actions::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            if (bundle.containsKey("stickersUris")) {
                // Each element is cast to Uri, so any non-Uri entry throws ClassCastException; a
                // null array leaves stickersUris null.
                val parcelableArray = bundle.getParcelableArray("stickersUris")
                stickersUris = parcelableArray?.map { it as Uri }?.toTypedArray()
            }
            return ChoosePackFragmentArgs(
                stickerUri,
                st,
                action,
                stickersUris
            )
        }
    }
}
