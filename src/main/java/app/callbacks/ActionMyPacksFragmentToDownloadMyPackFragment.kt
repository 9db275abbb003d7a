/*
 * Holds the one required sticker pack for navigating from the my-packs screen to the download
 * screen. It hands the pack to navigation as a Bundle under the key "pack". Equality, hashing and
 * printing all rest on that pack alone.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import sticker.ly.R
import sticker.ly.data.StickerPack

data class ActionMyPacksFragmentToDownloadMyPackFragment(
  val pack: StickerPack
) : NavDirections {
  override fun getActionId(): Int = R.id.action_myPacksFragment_to_downloadMyPackFragment


/**
 * The type check tries putParcelable first. If StickerPack implements neither Parcelable nor
 * Serializable, the call fails with UnsupportedOperationException instead of returning a Bundle,
 * so the destination never sees a Bundle without "pack".
 */
override fun getArguments(): Bundle {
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
      if (other !is ActionMyPacksFragmentToDownloadMyPackFragment) return false
      val o = other
      if (this.pack != o.pack) return false
      return true
    }
  
override fun hashCode(): Int {
    var r = 0
    r = 31 * r + this.pack.hashCode()
    return r
  }

override fun toString(): String {
    var r = "ActionMyPacksFragmentToDownloadMyPackFragment("
    r += "pack=${this.pack}"
    r += ")"
    return r
  }
}
