/*
 * A navigation action that carries a sticker, a single URI, an action mode and an array of URIs to
 * the destination behind its action id. getArguments packs each field into a Bundle under fixed
 * keys. For each field it checks at runtime whether the declared type is Parcelable or
 * Serializable to choose how to store it. equals, hashCode and toString let the navigation layer
 * compare and log instances.
 */
package app.callbacks

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.Arrays
import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.util.Actions

class ActionToChoosePackFragment(
  public val stickerUri: Uri? = null,
  public val sticker: Sticker? = null,
  public val action: Actions = Actions.ADD_TO,
  public val stickersUris: Array<Uri>? = null
) : NavDirections {
  public override fun getActionId(): Int = R.id.action_newStickerPickerFragment_to_choosePackFragment

  @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
  @SuppressLint("RestrictedApi")
  public override fun getArguments(): Bundle {
      val result = Bundle()
      // If Sticker is neither Parcelable nor Serializable, nothing is stored under "st", and no
      // error is raised.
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
      // The array goes in unconverted, so a null array is stored as a null value under
      // "stickersUris".
      result.putParcelableArray("stickersUris", this.stickersUris)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ActionToChoosePackFragment) return false
    if (this.sticker != other.sticker) return false
    if (this.stickerUri != other.stickerUri) return false
    if (this.action != other.action) return false
    // Arrays are compared by reference, so two instances holding separate arrays with equal
    // contents are not equal.
    if (this.stickersUris !== other.stickersUris) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = sticker?.hashCode() ?: 0
    // Kotlin's hashCode on a nullable value gives 0 for null, so a missing stickerUri adds nothing
    // before the next multiply.
    result = 31 * result + stickerUri.hashCode()
    result = 31 * result + action.hashCode()
    // Arrays.hashCode hashes by content and gives 0 for a null array.
    result = 31 * result + Arrays.hashCode(stickersUris)
    return result
  }

  public override fun toString(): String =
      "ActionNewStickerPickerFragmentToChoosePackFragment(st=$sticker, stickerUri=$stickerUri, action=$action, stickersUris=${Arrays.toString(stickersUris)})"
}
