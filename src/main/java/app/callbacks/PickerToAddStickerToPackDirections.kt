/*
 * Carries a navigation from the picker screen to the add-sticker-to-pack screen, with the action,
 * an optional pack and sticker, and URIs. NavController takes getActionId as the route and
 * getArguments as the Bundle for the destination. The value methods let equal argument sets be
 * compared, used as hash keys and printed.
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
import sticker.ly.data.StickerPack
import sticker.ly.util.Actions

class PickerToAddStickerToPackDirections(
  public val action: Actions,
  public val pack: StickerPack? = null,
  public val sticker: Sticker? = null,
  public val stickerUri: Uri? = null,
  public val stickersUris: Array<Uri>? = null,
) : NavDirections {
  override fun getActionId(): Int = R.id.action_pickerActionFragment_to_addStickerToPackFragment

      /**
       * For each of StickerPack, Sticker, Actions and Uri, the class is tested at run time,
       * Parcelable first and then Serializable. Pack and sticker are skipped when neither applies,
       * while Actions throws.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
        result.putParcelable("pack", this.pack as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
        result.putSerializable("pack", this.pack as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
        result.putParcelable("st", this.sticker as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
        result.putSerializable("st", this.sticker as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
        result.putParcelable("action", this.action as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
        result.putSerializable("action", this.action as Serializable)
      } else {
        throw UnsupportedOperationException(Actions::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Uri is Parcelable on Android, so stickerUri is written with putParcelable, a null value
      // included.
      if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putParcelable("stickerUri", this.stickerUri)
      } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putSerializable("stickerUri", this.stickerUri as Serializable?)
      }
      // The array is always stored under "stickersUris", as a null entry when no URIs were given.
      result.putParcelableArray("stickersUris", this.stickersUris as Array<Parcelable>?)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The exact runtime class must match, so an instance of a subclass is never equal to this one.
    if (other == null || this::class != other::class) return false

    other as PickerToAddStickerToPackDirections

    if (action != other.action) return false
    if (pack != other.pack) return false
    if (sticker != other.sticker) return false
    if (stickerUri != other.stickerUri) return false
    if (stickersUris != other.stickersUris) return false

    return true
  }

  public override fun hashCode(): Int {
    // Starts from action, which is not nullable, then mixes in each later field. For example, with
    // an action hash of 1 and every other field null, the value is 923521.
    var result = action.hashCode()
    result = 31 * result + (pack?.hashCode() ?: 0)
    result = 31 * result + (sticker?.hashCode() ?: 0)
    result = 31 * result + (stickerUri?.hashCode() ?: 0)
    result = 31 * result + (stickersUris?.let { Arrays.hashCode(it) } ?: 0)
    return result
  }

  public override fun toString(): String {
    val result = StringBuilder("ActionPickerActionFragmentToAddStickerToPackFragment(")
    result.append("action=")
    result.append(action)
    result.append(", ")
    result.append("pack=")
    result.append(pack)
    result.append(", ")
    result.append("st=")
    result.append(sticker)
    result.append(", ")
    result.append("stickerUri=")
    result.append(stickerUri)
    result.append(", ")
    result.append("stickersUris=")
    result.append(stickersUris.contentToString())
    result.append(")")
    return result.toString()
  }
}
