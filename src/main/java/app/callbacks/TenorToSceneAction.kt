/*
 * Navigation directions from the Tenor fragment to the Tenor scene fragment, carrying one
 * TenorMediaContainer under the key "st".
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import sticker.ly.R
import sticker.ly.data.TenorMediaContainer

class TenorToSceneAction(val media: TenorMediaContainer) : NavDirections {
    override fun getActionId(): Int = R.id.action_tenorFragment_to_tenorSceneFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The media is stored as a Parcelable if its class implements that interface, or else as a
        // Serializable. Otherwise building the bundle throws.
        if (Parcelable::class.java.isAssignableFrom(TenorMediaContainer::class.java)) {
            result.putParcelable("st", this.media as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TenorMediaContainer::class.java)) {
            result.putSerializable("st", this.media as Serializable)
        } else {
            throw UnsupportedOperationException(TenorMediaContainer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    /**
     * Two actions are equal only when both are exactly this class and their media are equal. This
     * matches hashCode, which uses media alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != TenorToSceneAction::class.java) return false

        other as TenorToSceneAction

        if (media != other.media) return false

        return true
    }

    override fun hashCode(): Int {
        return media.hashCode()
    }

    override fun toString(): String {
        return "ActionTenorFragmentToTenorSceneFragment(st=" + media + ")"
    }
}
