/*
 * Describes the move from the picker screen to the pack-choosing screen, carrying an optional
 * sticker or URIs and an action that defaults to ADD_TO. getArguments packs these into a Bundle
 * for the navigation. equals, hashCode and toString work on the same four fields.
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

class PickerToChoosePackDirections(
  public val stickerUri: Uri? = null,
  public val sticker: Sticker? = null,
  public val action: Actions = Actions.ADD_TO,
  public val stickersUris: Array<Uri>? = null,
) : NavDirections {
  override fun getActionId(): Int = R.id.action_pickerActionFragment_to_choosePackFragment

      /**
       * Unlike the add-to-pack directions, there is no pack key. An Actions type that is neither
       * Parcelable nor Serializable leaves "action" out instead of throwing.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
        result.putParcelable("st", this.sticker as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
        result.putSerializable("st", this.sticker as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putParcelable("stickerUri", this.stickerUri)
      } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putSerializable("stickerUri", this.stickerUri as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
        result.putParcelable("action", this.action as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
        result.putSerializable("action", this.action as Serializable)
      }
      // putParcelableArray is called even when stickersUris is null, so the key is present either
      // way.
      result.putParcelableArray("stickersUris", this.stickersUris as Array<Parcelable>?)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as PickerToChoosePackDirections

    if (sticker != other.sticker) return false
    if (stickerUri != other.stickerUri) return false
    if (action != other.action) return false
    if (stickersUris != other.stickersUris) return false

    return true
  }

  public override fun hashCode(): Int {
    // The fields go in this order: sticker, stickerUri, action, then the array. With only the
    // default action set, the running value goes 0, 0, h, then 31 * h, where h is
    // action.hashCode().
    var result = sticker?.hashCode() ?: 0
    result = 31 * result + (stickerUri?.hashCode() ?: 0)
    result = 31 * result + action.hashCode()
    result = 31 * result + (stickersUris?.let { Arrays.hashCode(it) } ?: 0)
    return result
  }

  public override fun toString(): String {
    val result = StringBuilder("ActionPickerActionFragmentToChoosePackFragment(")
    result.append("st=")
    result.append(sticker)
    result.append(", ")
    result.append("stickerUri=")
    result.append(stickerUri)
    result.append(", ")
    result.append("action=")
    result.append(action)
    result.append(", ")
    result.append("stickersUris=")
    // A null array prints as "null"; otherwise each Uri is listed in order.
    result.append(stickersUris.contentToString())
    result.append(")")
    return result.toString()
  }
}
