/*
 * Bundles the inputs for moving from the sticker details screen to the bottom pack chooser: one
 * sticker Uri, a Sticker, an Actions value and an array of Uris. Every property except action
 * defaults to null, so callers pass only the inputs that apply. The no-argument constructor gives
 * all nulls with Actions.ADD_TO. getArguments writes the sticker under "st" and the others under
 * their property names.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.Arrays
import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.util.Actions

data class ActionStickerDetailsFragmentToChooseBottomPackFragment(
val stickerUri: Uri? =null,
  val sticker: Sticker? =null,
val action: Actions,
val stickersUris: Array<Uri>? =null
) : NavDirections {
  constructor() : this(
      null,
      null,
      Actions.ADD_TO,
      null
      )

override fun getActionId(): Int =
    R.id.action_stickerDetailsFragment_to_chooseBottomPackFragment


/**
 * Nothing here throws. A null sticker or Uri is stored as a null value, and a type that is neither
 * Parcelable nor Serializable just leaves its key absent.
 */
override fun getArguments(): Bundle
    	 {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
        result.putParcelable("st", this.sticker as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
        result.putSerializable("st", this.sticker as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putParcelable("stickerUri", this.stickerUri as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putSerializable("stickerUri", this.stickerUri as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
        result.putParcelable("action", this.action as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
        result.putSerializable("action", this.action as Serializable)
      }
      // Uri is Parcelable, so the Uri array goes straight into putParcelableArray. A null array is
      // stored as a null value under "stickersUris".
      result.putParcelableArray("stickersUris", this.stickersUris)
      return result
    }


override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionStickerDetailsFragmentToChooseBottomPackFragment) return false
      val o = other
      if (this.sticker != o.sticker) return false
      if (this.stickerUri != o.stickerUri) return false
      if (this.action != o.action) return false
      if (this.stickersUris != o.stickersUris) return false
      return true
    }
  
override fun hashCode(): Int {
    var r = 0
    r = 31 * r + (this.sticker?.hashCode() ?: 0)
    r = 31 * r + (this.stickerUri?.hashCode() ?: 0)
    r = 31 * r + this.action.hashCode()
    // Arrays.hashCode hashes the elements' contents, so arrays holding equal Uris in the same
    // order give the same value. A null array counts as 0.
    r = 31 * r + (this.stickersUris?.let { java.util.Arrays.hashCode(it)
          } ?: 0)
    return r
  }

override fun toString(): String {
    var r = "ActionStickerDetailsFragmentToChooseBottomPackFragment("
    r += "st=${this.sticker}, "
    r += "stickerUri=${this.stickerUri}, "
    r += "action=${this.action}, "
    // Arrays.toString prints the elements, or "null" for a null array, rather than the array's
    // identity.
    r += "stickersUris=${Arrays.toString(this.stickersUris)}"
    r += ")"
    return r
  }
}
