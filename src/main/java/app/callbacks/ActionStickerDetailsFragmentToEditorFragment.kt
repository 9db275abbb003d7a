/*
 * Collects what the editor screen needs when it is opened from sticker details: an optional file
 * Uri, pack, sticker and text sticker, plus a required Actions value. The four-argument
 * constructor sets the action to Actions.EDIT_FROM_PACK_DETAILS. getArguments writes each value
 * under its own key, using "st" for the sticker, and the editor must read those keys back. equals,
 * hashCode and toString cover all five properties.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.data.TextSticker
import sticker.ly.util.Actions

data class ActionStickerDetailsFragmentToEditorFragment(
  val fileUri: Uri?,
val pack: StickerPack?,
val sticker: Sticker?,
val textSticker: TextSticker?,
val action: Actions
) : NavDirections {
  constructor(fileUri: Uri?, pack: StickerPack?, sticker: Sticker?, textSticker: TextSticker?) :
        this(fileUri, pack, sticker, textSticker,
        Actions.EDIT_FROM_PACK_DETAILS
        )

override fun getActionId(): Int
    = R.id.action_stickerDetailsFragment_to_editorFragment


/**
 * Only the action is checked strictly: if Actions is neither Parcelable nor Serializable, this
 * throws UnsupportedOperationException. Parcelable is tried first for each value. Null optional
 * values are stored as nulls. An optional type that is neither kind is left out of the Bundle with
 * no error.
 */
override fun getArguments(): Bundle
    	{
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putParcelable("fileUri", this.fileUri as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putSerializable("fileUri", this.fileUri as Serializable?)
      }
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
      // action is non-null, so the cast to a non-null Parcelable or Serializable cannot fail
      // because of a null here.
      if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
        result.putParcelable("action", this.action as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
        result.putSerializable("action", this.action as Serializable)
      } else {
        throw UnsupportedOperationException(Actions::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(TextSticker::class.java)) {
        result.putParcelable("textSticker", this.textSticker as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(TextSticker::class.java)) {
        result.putSerializable("textSticker", this.textSticker as Serializable?)
      }
      return result
    }


override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionStickerDetailsFragmentToEditorFragment) return false
      val o = other
      if (this.fileUri != o.fileUri) return false
      if (this.pack != o.pack) return false
      if (this.sticker != o.sticker) return false
      if (this.action != o.action) return false
      if (this.textSticker != o.textSticker) return false
      return true
    }
  
/**
 * The fields are mixed in a different order from equals, but equal objects still give equal
 * hashes, and null optional fields add 0. Example: an action hash of 3 with every other field null
 * gives 3, then 93, 2883, 89373 and finally 2770563.
 */
override fun hashCode(): Int {
    var r = 0
    r = 31 * r + this.action.hashCode()
    r = 31 * r + (this.fileUri?.hashCode() ?: 0)
    r = 31 * r + (this.pack?.hashCode() ?: 0)
    r = 31 * r + (this.sticker?.hashCode() ?: 0)
    r = 31 * r + (this.textSticker?.hashCode() ?: 0)
    return r
  }

override fun toString(): String {
    var r = "ActionStickerDetailsFragmentToEditorFragment("
    r += "action=${this.action}, "
    r += "fileUri=${this.fileUri}, "
    r += "pack=${this.pack}, "
    r += "st=${this.sticker}, "
    r += "textSticker=${this.textSticker}"
    r += ")"
    return r
  }
}
