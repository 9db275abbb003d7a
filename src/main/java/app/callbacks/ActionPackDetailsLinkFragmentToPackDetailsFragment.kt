/*
 * Carries a required sticker pack from the pack-link screen to the pack-details screen.
 * getArguments stores it under "pack", and equals, hashCode and toString depend on that pack
 * alone.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import sticker.ly.R
import sticker.ly.data.StickerPack

data class ActionPackDetailsLinkFragmentToPackDetailsFragment(
val pack: StickerPack
) : NavDirections {
override fun getActionId(): Int =
 R.id.action_packDetailsLinkFragment_to_packDetailsFragment


/**
 * Parcelable is checked before Serializable, so a pack that implements both goes through
 * putParcelable. A pack that implements neither throws UnsupportedOperationException. The receiver
 * must read the same "pack" key.
 */
override fun getArguments(): Bundle
    	 {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
        result.putParcelable("pack", this.pack as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
        result.putSerializable("pack", this.pack as Serializable)
      } else {
        throw UnsupportedOperationException(StickerPack::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }


override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionPackDetailsLinkFragmentToPackDetailsFragment) return false
      val o = other
      if (this.pack != o.pack) return false
      return true
    }
  
/**
 * With one property the result is 31*0 + pack.hashCode(), which is just the pack's own hash.
 */
override fun hashCode(): Int {
    var r = 0
    r = 31 * r + this.pack.hashCode()
    return r
  }

override fun toString(): String {
    var r = "ActionPackDetailsLinkFragmentToPackDetailsFragment("
    r += "pack=${this.pack}"
    r += ")"
    return r
  }
}
