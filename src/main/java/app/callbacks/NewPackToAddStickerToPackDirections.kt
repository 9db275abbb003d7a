/*
 * Describes one navigation from the new-pack screen to the add-sticker-to-pack screen, with the
 * values it carries. The navigation component takes getActionId as the route and getArguments as
 * the Bundle handed to the destination. equals, hashCode and toString let two instances be
 * compared, used as keys and logged by their field values.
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

class NewPackToAddStickerToPackDirections(
  public val action: Actions,
  public val pack: StickerPack? = null,
  public val sticker: Sticker? = null,
  public val stickerUri: Uri? = null,
  public val stickersUris: Array<Uri>? = null,
) : NavDirections {
  override fun getActionId(): Int = R.id.action_newPackFragment_to_addStickerToPackFragment

  /**
   * Each value goes in under a fixed key: "pack", "st", "action", "stickerUri" or "stickersUris".
   * The class is tested at run time: a Parcelable type uses putParcelable, otherwise a
   * Serializable one uses putSerializable. When StickerPack or Sticker is neither, its key is
   * simply absent.
   */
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
        // Unlike pack and sticker, an action that fits neither put method stops with this
        // exception instead of being left out.
        throw UnsupportedOperationException(Actions::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // android.net.Uri implements Parcelable, so this first branch is the one taken.
      if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putParcelable("stickerUri", this.stickerUri)
      } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putSerializable("stickerUri", this.stickerUri as Serializable?)
      }
      result.putParcelableArray("stickersUris", this.stickersUris as Array<Parcelable>?)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as NewPackToAddStickerToPackDirections

    if (action != other.action) return false
    if (pack != other.pack) return false
    if (sticker != other.sticker) return false
    if (stickerUri != other.stickerUri) return false
    if (stickersUris != other.stickersUris) return false

    return true
  }

  public override fun hashCode(): Int {
    // Folds the fields in as 31 * result + hash, with null adding 0 and the array hashed by
    // content. With only action set the result is action.hashCode() * 923521 (31^4), wrapping on
    // Int overflow.
    var result = action.hashCode()
    result = 31 * result + (pack?.hashCode() ?: 0)
    result = 31 * result + (sticker?.hashCode() ?: 0)
    result = 31 * result + (stickerUri?.hashCode() ?: 0)
    result = 31 * result + (stickersUris?.let { Arrays.hashCode(it) } ?: 0)
    return result
  }

  public override fun toString(): String {
    val result = StringBuilder("ActionNewPackFragmentToAddStickerToPackFragment(")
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
    // contentToString lists the URIs themselves and prints "null" when the array is absent.
    result.append(stickersUris.contentToString())
    result.append(")")
    return result.toString()
  }
}
