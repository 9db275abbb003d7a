/*
 * Builds the navigation action from the picker-action screen to the crop screen, carrying an image
 * Uri, an Actions value and an optional StickerPack. getArguments packs these into a Bundle,
 * choosing putParcelable or putSerializable by checking each declared type at runtime. equals,
 * hashCode and toString cover all three properties, so two instances with equal arguments are
 * treated as the same action.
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

class ActionPickerToCrop(
    val imageUri: Uri,
    val action: Actions,
    val pack: StickerPack?
) : NavDirections {

    override fun getActionId(): Int = R.id.action_pickerActionFragment_to_cropFragment

    override fun getArguments(): Bundle = Bundle().apply {
            // Uri implements Parcelable, so this first branch is the one taken and the Uri goes in
            // under "imageUri".
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                putParcelable("imageUri", imageUri as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                putSerializable("imageUri", imageUri as Serializable)
            } else {
                throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // If Actions is neither Parcelable nor Serializable, getArguments throws instead of
            // returning a Bundle.
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                putParcelable("action", action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                putSerializable("action", action as Serializable)
            } else {
                throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The pack is optional, so an unsupported type is simply left out
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                // The cast keeps the nullable type, so a null pack is still stored under "pack" as
                // null.
                putParcelable("pack", pack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                putSerializable("pack", pack as Serializable?)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionPickerToCrop) return false

        if (imageUri != other.imageUri) return false
        if (action != other.action) return false
        if (pack != other.pack) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageUri.hashCode()
        // Each step multiplies the running value by 31 before adding the next property's hash.
        result = 31 * result + action.hashCode()
        // A null pack adds 0 here, because Kotlin's hashCode on a null receiver returns 0.
        result = 31 * result + pack.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionPickerActionFragmentToCropFragment(imageUri=$imageUri, action=$action, pack=$pack)"
    }
}
