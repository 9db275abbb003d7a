/*
 * Rebuilds the sticker-details screen's arguments from a Bundle: a required Sticker under "st" and
 * an optional StickerPass array under "relatedStickers". fromBundle checks that the sticker is
 * present and non-null, and throws IllegalArgumentException otherwise. equals, hashCode and
 * toString then work on the two properties.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.Arrays
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPass

data class StickerDetailsFragmentArgs(
  @JvmField val sticker: Sticker,
@JvmField val relatedStickers: Array<StickerPass>?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StickerDetailsFragmentArgs {
      // The class loader is set so the Bundle can unmarshal the app's own Parcelable classes when
      // the values are read below.
      bundle.setClassLoader(StickerDetailsFragmentArgs::class.java.classLoader)
      val __st : Sticker?
      if (bundle.containsKey("st")) {
        if (Parcelable::class.java.isAssignableFrom(Sticker::class.java) ||
            Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
          // If the value stored under "st" is not a Sticker, this cast throws ClassCastException.
          __st = bundle.get("st") as Sticker?
        } else {
          throw UnsupportedOperationException(Sticker::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__st == null) {
          throw IllegalArgumentException("Argument \"st\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"st\" is missing and does not have an android:defaultValue")
      }
      val __relatedStickers : Array<StickerPass>?
      if (bundle.containsKey("relatedStickers")) {
        // getParcelableArray returns a Parcelable array, which cannot be cast to
        // Array<StickerPass> directly. Each element is therefore cast and copied into a new typed
        // array, and a stored null stays null.
        __relatedStickers = bundle.getParcelableArray("relatedStickers")?.map { it as StickerPass
            }?.toTypedArray()
      } else {
        __relatedStickers = null
      }
      return StickerDetailsFragmentArgs(__st, __relatedStickers)
    }

  }

override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is StickerDetailsFragmentArgs) return false
      val o = other
      if (this.sticker != o.sticker) return false
      if (this.relatedStickers != o.relatedStickers) return false
      return true
    }
  
override fun hashCode(): Int {
    var r = 0
    r = 31 * r + this.sticker.hashCode()
    r = 31 * r + (this.relatedStickers?.let { java.util.Arrays.hashCode(it)
          } ?: 0)
    return r
  }

override fun toString(): String {
    var r = "StickerDetailsFragmentArgs("
    r += "st=${this.sticker}, "
    r += "relatedStickers=${Arrays.toString(this.relatedStickers)}"
    r += ")"
    return r
  }
}
