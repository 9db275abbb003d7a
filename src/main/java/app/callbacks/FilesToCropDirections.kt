/*
 * Carries the image uri, action and optional pack for navigating from the files screen to the crop
 * screen. getArguments puts each value into a Bundle under a fixed key. It uses putParcelable when
 * the type implements Parcelable and putSerializable otherwise. imageUri and action are required,
 * and their branches throw if the type supports neither. pack may be null and is left out of the
 * Bundle in that case.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.util.Actions

data class FilesToCropDirections(
    val imageUri: Uri,
    val action: Actions,
    val pack: StickerPack?
) : NavDirections {
    /**
     * Navigation looks up this id in the nav graph to find the destination.
     */
    override fun getActionId(): Int =
        R.id.action_filesFragment_to_cropFragment

    override fun getArguments(): Bundle {
            val fh = Bundle()
            // The checks test the declared classes, not the runtime values, so each branch is
            // fixed per type.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                fh.putParcelable("imageUri", this.imageUri as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                fh.putSerializable("imageUri", this.imageUri as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                fh.putParcelable("action", this.action as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                    throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                fh.putSerializable("action", this.action as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                fh.putParcelable("pack", this.pack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                fh.putSerializable("pack", this.pack as Serializable?)
            }
            return fh
        }

    /**
     * The printed label is the navigation action's name, not this class name.
     */
    override fun toString(): String =
        "ActionFilesFragmentToCropFragment(imageUri=$imageUri, action=$action, pack=$pack)"
}
