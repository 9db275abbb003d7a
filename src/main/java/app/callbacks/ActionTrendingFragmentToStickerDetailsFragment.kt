/*
 * Describes a navigation action from the trending screen to the sticker details screen, carrying
 * one sticker and an optional array of related stickers. The navigation component calls
 * getActionId and getArguments, which pack the values into a Bundle under the keys "st" and
 * "relatedStickers". equals, hashCode and toString give the action value semantics.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPass

class ActionTrendingFragmentToStickerDetailsFragment(
    val sticker: Sticker,
    val relatedStickers: Array<StickerPass>?,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_trendingFragment_to_stickerDetailsFragment

    override fun getArguments(): Bundle
        {
            val result = Bundle()
            // The check is a runtime one on the Sticker class: Parcelable is preferred,
            // Serializable is the fallback, and any other type throws only when the arguments are
            // built, not when the action is constructed.
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putParcelable("st", this.sticker as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                    throw UnsupportedOperationException(Sticker::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("st", this.sticker as Serializable)
            }

            // Relies on StickerPass elements being Parcelable; a null array is stored as a null
            // value under the key rather than leaving the key out.
            result.putParcelableArray("relatedStickers", this.relatedStickers as Array<Parcelable>?)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionTrendingFragmentToStickerDetailsFragment) return false

        if (sticker != other.sticker) return false
        if (relatedStickers != other.relatedStickers) return false

        return true
    }

    override fun hashCode(): Int {
        val result = sticker.hashCode()
        // Combines the two parts with the usual 31 multiplier, and a null array counts as 0; for
        // example, a sticker hash of 5 with no related stickers gives 155.
        return 31 * result + (relatedStickers?.contentHashCode() ?: 0)
    }

    override fun toString(): String {
        // contentToString turns a null array into "null", so toString never fails on a missing
        // list.
        val relatedStickersString = relatedStickers.contentToString()
        val builder = StringBuilder("ActionTrendingFragmentToStickerDetailsFragment(st=")
        builder.append(sticker)
        builder.append(", relatedStickers=")
        builder.append(relatedStickersString)
        builder.append(")")
        val result = builder.toString()
        return result
    }
}
