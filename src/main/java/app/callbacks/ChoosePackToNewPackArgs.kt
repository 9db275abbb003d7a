/*
 * Navigation directions from the pack-chooser screen to the new-pack screen, carrying an optional
 * sticker, one or many sticker URIs and an action into a Bundle. getArguments chooses
 * putParcelable or putSerializable for each type by checking at run time which interface its class
 * implements. equals, hashCode and toString are written out by hand over the same four fields.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.util.Actions

data class ChoosePackToNewPackArgs(
    val stickerUri : Uri? = null,
    val sticker: Sticker? = null,
    val action : Actions = Actions.ADD_TO,
    val stickersUris: Array<Uri>? = null
    ) : NavDirections {
    override fun getActionId(): Int = R.id.action_choosePackFragment_to_newPackFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The Parcelable check comes first, so a class that is both Parcelable and
            // Serializable is stored as Parcelable. If it is neither, the key is left out of the
            // bundle.
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putParcelable("st", this.sticker as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putSerializable("st", this.sticker as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("stickerUri", this.stickerUri as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("stickerUri", this.stickerUri as Serializable?)
            }
            // The array is put under its key even when it is null.
            result.putParcelableArray("stickersUris", this.stickersUris)

            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", this.action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putSerializable("action", this.action as Serializable)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChoosePackToNewPackArgs) return false

        if (sticker != other.sticker) return false
        if (stickerUri != other.stickerUri) return false
        if (stickersUris != other.stickersUris) return false
        if (action != other.action) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with the usual multiplier of 31: a null field adds 0, and each later
        // field is added after the running result is multiplied by 31.
        var result : Int = sticker?.hashCode() ?: 0
        result = 31 * result + (stickerUri?.hashCode() ?: 0)
        // contentHashCode hashes the URIs themselves, so two arrays holding equal elements give
        // the same hash.
        result = 31 * result + (stickersUris?.contentHashCode() ?: 0)
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionChoosePackFragmentToNewPackFragment(st=" + sticker + ", stickerUri=" + stickerUri + ", stickersUris=" + stickersUris.contentToString() + ", action=" + action + ')'
    }
}
