/*
 * Packs the arguments for navigating from the browse screen to the crop screen: an image Uri, an
 * optional sticker pack and an Actions value. getActionId names the navigation action, and
 * getArguments writes the three values into a Bundle under the keys "imageUri", "pack" and
 * "action". The receiving screen must read the same keys. equals, hashCode and toString compare
 * and print all three properties.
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

data class ActionBrowseFragmentToCropFragment(
  val imageUri: Uri,
val pack: StickerPack?,
val action: Actions
) : NavDirections {
  /**
   * Two-argument form for callers that leave out the action; it fills in Actions.NEW_FROM_HOME.
   */
  constructor(imageUri: Uri, pack: StickerPack?) : this(
        imageUri,
      pack,
      Actions.NEW_FROM_HOME
      )

override fun getActionId(): Int =
    R.id.action_browseFragment_to_cropFragment


/**
 * imageUri and action are required: if their type is neither Parcelable nor Serializable, this
 * throws UnsupportedOperationException. pack may be null and is then stored as a null value. If
 * StickerPack were neither type, the "pack" key would be left out without an error.
 */
override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putParcelable("imageUri", this.imageUri as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putSerializable("imageUri", this.imageUri as Serializable)
      } else {
        throw UnsupportedOperationException(Uri::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
        result.putParcelable("action", this.action as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
        result.putSerializable("action", this.action as Serializable)
      } else {
        throw UnsupportedOperationException(Actions::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
        result.putParcelable("pack", this.pack as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
        result.putSerializable("pack", this.pack as Serializable?)
      }
      return result
    }


override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionBrowseFragmentToCropFragment) return false
      val o = other
      if (this.imageUri != o.imageUri) return false
      if (this.action != o.action) return false
      if (this.pack != o.pack) return false
      return true
    }
  
override fun hashCode(): Int {
    var r = 0
    // Example: an imageUri hash of 1, an action hash of 2 and a null pack give 1, then 31*1+2 =
    // 33, then 31*33+0 = 1023.
    r = 31 * r + this.imageUri.hashCode()
    r = 31 * r + this.action.hashCode()
    r = 31 * r + (this.pack?.hashCode() ?: 0)
    return r
  }

override fun toString(): String {
    var r = "ActionBrowseFragmentToCropFragment("
    r += "imageUri=${this.imageUri}, "
    r += "action=${this.action}, "
    r += "pack=${this.pack}"
    r += ")"
    return r
  }
}
