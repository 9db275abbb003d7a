package sticker.ly.maker.frg

import androidx.fragment.app.Fragment

internal class FragmentSelfLambda(private val fragment: Fragment) : Function0<Fragment> {
    /**
     * Returns the same fragment instance on every call and creates nothing.
     */
    override fun invoke() = fragment
}
