/*
 * Returns the hosting activity's default ViewModel factory, read on each call via requireActivity.
 */
package sticker.ly.maker.frg

import androidx.fragment.app.Fragment

internal class ActivityDefaultFactoryLambda1(private val fragment: Fragment) : Function0<Any?> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
