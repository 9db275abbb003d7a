/*
 * A navigation action that passes an image URI, an action mode and an optional sticker pack to the
 * destination behind its action id. getArguments writes each value into a Bundle under the keys
 * "imageUri", "action" and "pack". The two required fields must be Parcelable or Serializable. The
 * optional pack is simply left out if its type is neither. equals and hashCode compare all three
 * fields by value.
 */
package app.callbacks

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.util.Actions

class ActionToCropFragment(
  public val imageUri: Uri,
  public val action: Actions,
  public val pack: StickerPack?
) : NavDirections {
  public override fun getActionId(): Int = R.id.action_newStickerPickerFragment_to_cropFragment

  @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
  @SuppressLint("RestrictedApi")
  public override fun getArguments(): Bundle {
      val result = Bundle()
      // android.net.Uri implements Parcelable, so the first branch runs. The throw only triggers
      // if neither interface applies.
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
        // Failing loudly here keeps a destination from receiving a Bundle without a mandatory
        // argument.
        throw UnsupportedOperationException(Actions::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Unlike the two fields above, this one has no else branch, so a pack type with neither
      // interface produces no "pack" key.
      if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
        result.putParcelable("pack", this.pack as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
        result.putSerializable("pack", this.pack as Serializable?)
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ActionToCropFragment) return false
    if (this.imageUri != other.imageUri) return false
    if (this.action != other.action) return false
    if (this.pack != other.pack) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = imageUri.hashCode()
    result = 31 * result + action.hashCode()
    // A null pack adds 0. For example, hashes 5 and 7 followed by a null pack give (31*5+7)*31 =
    // 5022.
    result = 31 * result + (pack?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "ActionNewStickerPickerFragmentToCropFragment(imageUri=$imageUri, action=$action, pack=$pack)"
}
