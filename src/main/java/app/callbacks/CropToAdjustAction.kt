/*
 * Describes the navigation action action_cropFragment_to_cropAdjustFragment: getActionId returns
 * that resource id and getArguments packs the image URI, mask, path, action and pack into a new
 * Bundle. Each value is stored with putParcelable when its declared type implements Parcelable,
 * otherwise with putSerializable. When neither applies, an UnsupportedOperationException is
 * thrown. equals, hashCode and toString cover all five values, mask included.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.maker.photoeditor.CustomPath
import sticker.ly.util.Actions

/**
 * imageUri and action are required, while path and pack may be null and are then stored as null
 * entries.
 */
class CropToAdjustAction(
    val imageUri: Uri,
    val path: CustomPath?,
    val action: Actions,
    val pack: StickerPack?
) : NavDirections {

    override fun getActionId(): Int = R.id.action_cropFragment_to_cropAdjustFragment
    /**
     * mask has no constructor parameter and is always null, so every bundle holds a null "mask"
     * entry.
     */
    val mask: Uri? = null

    override fun getArguments(): Bundle {
            val bundle = Bundle()
            // android.net.Uri implements Parcelable, so this branch is taken and the Serializable
            // and throw branches are fallbacks.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                bundle.putParcelable("imageUri", this.imageUri as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                bundle.putSerializable("imageUri", this.imageUri as Serializable)
            } else {
                throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                bundle.putParcelable("mask", mask as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                bundle.putSerializable("mask", mask as Serializable?)
            } else {
                throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The checks run on the declared class, not on the value, so a null path still passes
            // the type test and is stored as null.
            if (Parcelable::class.java.isAssignableFrom(CustomPath::class.java)) {
                bundle.putParcelable("path", this.path as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CustomPath::class.java)) {
                bundle.putSerializable("path", this.path as Serializable?)
            } else {
                throw UnsupportedOperationException(CustomPath::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // When a type implements both interfaces, Parcelable wins because it is tested first.
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                bundle.putParcelable("action", this.action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                bundle.putSerializable("action", this.action as Serializable)
            } else {
                throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                bundle.putParcelable("pack", this.pack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                bundle.putSerializable("pack", this.pack as Serializable?)
            } else {
                throw UnsupportedOperationException(StickerPack::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals this one, then
     * compares imageUri, mask, path, action and pack in that order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other != null && javaClass == other.javaClass) {
            val `actionCropFragmentToCropAdjustFragment` = other as CropToAdjustAction
            if (this.imageUri == `actionCropFragmentToCropAdjustFragment`.imageUri) {
                if (this.mask == `actionCropFragmentToCropAdjustFragment`.mask) {
                    if (this.path == `actionCropFragmentToCropAdjustFragment`.path) {
                        if (this.action == `actionCropFragmentToCropAdjustFragment`.action) {
                            if (this.pack == `actionCropFragmentToCropAdjustFragment`.pack) {
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }
        return false
    }


    override fun hashCode(): Int {
        // Folds the five hashes with 31 in the order imageUri, mask, path, action, pack, counting
        // nulls as 0; with imageUri hash u, action hash a and the rest null, the result is 923521u
        // + 31a.
        return (((((31 * ((31 * this.imageUri.hashCode()) + (if (this.mask != null) this.mask.hashCode() else 0))) + (if (this.path != null) this.path.hashCode() else 0)) * 31) + this.action.hashCode()) * 31) + if (this.pack != null) this.pack.hashCode() else 0
    }


    override fun toString(): String {
        return ((("ActionCropFragmentToCropAdjustFragment(imageUri=" + this.imageUri) + ", mask=" + this.mask) + ", path=" + this.path) + ", action=" + this.action + ", pack=" + this.pack + ')'
    }
}
