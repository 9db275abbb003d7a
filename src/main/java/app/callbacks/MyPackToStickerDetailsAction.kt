/*
 * Navigation action from the my-pack details screen to the my-sticker details screen, carrying a
 * sticker and its pack. getArguments stores both in a Bundle under the keys "st" and "pack",
 * choosing Parcelable or Serializable at run time.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import androidx.navigation.NavDirections

data class MyPackToStickerDetailsAction(val st: Sticker, val pack: StickerPack): NavDirections{
    override fun getActionId(): Int = R.id.action_myPackDetailsFragment_to_myStickerDetailsFragment
    override fun getArguments(): Bundle {
            val result = Bundle()
            val tmpSt = st
            // The check is made on the declared class, not the instance, so every call takes the
            // same branch; Parcelable wins when a type implements both.
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putParcelable("st", tmpSt as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putSerializable("st", st as Serializable?)
            } else {
                // Thrown when the type implements neither interface; no bundle is returned in that
                // case.
                throw UnsupportedOperationException(Sticker::class.java.name+
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            val tmpPack = pack
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putParcelable("pack", tmpPack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putSerializable("pack", pack as Serializable?)
            } else {
                throw UnsupportedOperationException(StickerPack::class.java.name+
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * The label differs from the class name and lists both arguments.
     */
    override fun toString(): String =
        "ActionMyPackDetailsFragmentToMyStickerDetailsFragment(st=$st, pack=$pack)"
}
