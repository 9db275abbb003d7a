/*
 * Each function wraps one action id in an ActionOnlyNavDirections, which carries no arguments, for
 * NavController.navigate.
 */
package sticker.ly.frg

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import sticker.ly.R

/** The favourites overview's actions to its two lists. */
object FavCatsFragmentDirections {
    fun toStickersFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_favCatsFragment_to_favStickersFragment)
    fun toPacksFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_favCatsFragment_to_favPacksFragment)
}
