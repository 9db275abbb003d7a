/*
 * Gives the creation extras of the fragment's activity, read again on every invoke call.
 */
package sticker.ly.maker.frg

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasLambda2(private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
