/*
 * Holds the navigation arguments for the new-pack screen and rebuilds them from a Bundle.
 * fromBundle reads each key on its own, so an absent key falls back to a default: null for the
 * sticker and both URI fields, Actions.ADD_TO for the action. equals, hashCode and toString are
 * overridden by hand instead of using the data class versions.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import sticker.ly.data.Sticker
import sticker.ly.util.Actions

data class NewPackFragmentArgs(
    val stickerUri: Uri?,
    val sticker: Sticker?,
    val action: Actions,
    val stickersUris: Array<Uri>?
) : NavArgs {
    /**
     * Defaults: no sticker, no URIs, action ADD_TO.
     */
    constructor(): this(null, null, Actions.ADD_TO, null)

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as NewPackFragmentArgs

        if (sticker != other.sticker) return false
        if (stickerUri != other.stickerUri) return false
        if (stickersUris != other.stickersUris) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): kotlin.Int {
        // Kotlin's nullable hashCode and contentHashCode return 0 for null, so null fields hash
        // without throwing; stickersUris is hashed by its elements.
        var result = sticker.hashCode()
        result = 31 * result + stickerUri.hashCode()
        result = 31 * result + stickersUris.contentHashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): kotlin.String {
        // The sticker is printed under the label st, the same key fromBundle reads it from.
        return "NewPackFragmentArgs(st=$sticker, stickerUri=$stickerUri, " +
            "stickersUris=${stickersUris.contentToString()}, action=$action)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewPackFragmentArgs {
            val __sticker: Sticker?
            if (BundleUtil.containsArgument(bundle, "bundle", NewPackFragmentArgs::class.java, "st")) {

                // The isAssignableFrom test depends only on the Sticker class, so it gives the
                // same result on every call; when it fails, any Bundle holding st throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Sticker::class.java) ||
                    Serializable::class.java.isAssignableFrom(Sticker::class.java)
                ) {
                    __sticker = bundle.get("st") as Sticker?
                } else {
                    throw UnsupportedOperationException(
                        Sticker::class.java.name + " must implement Parcelable " +
                            "or Serializable or must be an Enum."
                    )
                }

            } else {
                __sticker = null
            }
            val __stickerUri: Uri?
            if (bundle.containsKey("stickerUri")) {

                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                    Serializable::class.java.isAssignableFrom(Uri::class.java)
                ) {
                    __stickerUri = bundle.get("stickerUri") as Uri?
                } else {
                    throw UnsupportedOperationException(
                        Uri::class.java.name + " must implement Parcelable or " +
                            "Serializable or must be an Enum."
                    )
                }

            } else {
                __stickerUri = null
            }
            val __stickersUris: Array<Uri>?
            if (bundle.containsKey("stickersUris")) {

                // Each element is cast to Uri, so an element of another type throws
                // ClassCastException; a stored null array yields null.
                __stickersUris = bundle.getParcelableArray("stickersUris")?.map { it as Uri }
                    ?.toTypedArray()

            } else {
                __stickersUris = null
            }
            val __action: Actions
            if (bundle.containsKey("action")) {

                if (Parcelable::class.java.isAssignableFrom(Actions::class.java) ||
                    Serializable::class.java.isAssignableFrom(Actions::class.java)
                ) {
                    // A present but null action is rejected, unlike the nullable fields; only an
                    // absent key gets the ADD_TO default.
                    __action = bundle.get("action") as Actions?
                        ?: throw IllegalArgumentException(
                            "Argument \"action\" is marked as non-null but was passed a null value."
                        )
                } else {
                    throw UnsupportedOperationException(
                        Actions::class.java.name + " must implement Parcelable or" +
                            " Serializable or must be an Enum."
                    )
                }

            } else {
                __action = Actions.ADD_TO
            }
            // The constructor takes stickerUri before sticker.
            return NewPackFragmentArgs(__stickerUri, __sticker, __action, __stickersUris)
        }
    }
}
