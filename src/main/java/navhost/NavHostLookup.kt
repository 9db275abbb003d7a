/*
 * Finds the NavHostFragment in the given activity's nav_host_fragment_activity_home container and
 * returns its NavController.
 */
package navhost

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import sticker.ly.R

/** The NavController of HomeActivity's navigation host (its FragmentContainerView). */
object NavHostLookup {
    /**
     * The cast throws when that id finds no fragment, or a fragment that is not a NavHostFragment.
     */
    @JvmStatic
    fun findNavController(activity: FragmentActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment).navController
}
