/*
 * Builds the navigation action that carries a sticker pack from the pack details screen to the
 * edit-pack screen, placing it in a Bundle under the key "pack". Equality, hashing and the text
 * form all depend only on the pack.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import sticker.ly.R
import sticker.ly.data.StickerPack

class ActionMyPackDetailsToEditPack(val pack: StickerPack) : NavDirections {
    override fun getActionId() = R.id.action_myPackDetailsFragment_to_editPackFragment
    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked first, so a type implementing both interfaces is stored as
            // Parcelable; a type implementing neither throws only when the arguments are read.
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java))
                result.putParcelable("pack", this.pack as Parcelable)
            else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java))
                result.putSerializable("pack", this.pack as Serializable)
            else throw UnsupportedOperationException(StickerPack::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            return result
        }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionMyPackDetailsToEditPack) return false
        if (this.pack != other.pack) return false
        return true
    }

    override fun hashCode(): Int {
        return pack.hashCode()
    }

    override fun toString(): String {
        return "ActionMyPackDetailsFragmentToEditPackFragment(pack=$pack)"
    }
}
