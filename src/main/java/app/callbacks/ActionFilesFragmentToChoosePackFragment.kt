/*
 * Describes a navigation step from the files screen to the pack chooser: getActionId names the
 * navigation action and getArguments packs the four constructor values into a Bundle under the
 * keys "st", "stickerUri", "action" and "stickersUris". Each value is written with putParcelable
 * or putSerializable, depending on which interface its declared class implements, checked by
 * reflection each time. equals, hashCode and toString use all four values.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.util.Actions
import androidx.navigation.NavDirections

class ActionFilesFragmentToChoosePackFragment(
  val stickerUri: Uri? = null,
  val st: Sticker? = null,
  val action: Actions = Actions.ADD_TO,
  val stickersUris: Array<Uri>? = null
) : NavDirections {

  override fun getActionId(): Int = R.id.action_filesFragment_to_choosePackFragment

  override fun getArguments() = Bundle().apply {
    // If Sticker implements neither interface, no "st" entry is written at all; the same holds for
    // the Uri and action checks below, since none of them has an else branch.
    if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
      putParcelable("st", st as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
      putSerializable("st", st as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
      putParcelable("stickerUri", stickerUri as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
      putSerializable("stickerUri", stickerUri as Serializable?)
    }
    when {
      Parcelable::class.java.isAssignableFrom(Actions::class.java) -> {
        putParcelable("action", action as Parcelable)
      }
      Serializable::class.java.isAssignableFrom(Actions::class.java) -> {
        putSerializable("action", action as Serializable)
      }
    }
    putParcelableArray("stickersUris", stickersUris)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionFilesFragmentToChoosePackFragment) return false
    if (st != other.st) return false
    if (stickerUri != other.stickerUri) return false
    if (action != other.action) return false
    if (stickersUris != other.stickersUris) return false
    return true
  }

  override fun hashCode(): Int {
    var result = st?.hashCode() ?: 0
    result = 31 * result + (stickerUri?.hashCode() ?: 0)
    result = 31 * result + action.hashCode()
    // With every nullable value null the result is 31 × action.hashCode(), because st and
    // stickerUri add 0 and only the last step multiplies again.
    result = 31 * result + (stickersUris?.let { java.util.Arrays.hashCode(it) } ?: 0)
    return result
  }

  override fun toString() = "ActionFilesFragmentToChoosePackFragment(st=$st, " +
      "stickerUri=$stickerUri, action=" +
      "$action, " +
      "stickersUris=${java.util.Arrays.toString(stickersUris)})"
}
