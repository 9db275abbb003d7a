package sticker.ly.maker.frg

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentArgumentsLambda(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val args = fragment.arguments
        // Missing arguments fail fast, naming the fragment, so null is never returned.
        if (args != null) {
            return args
        } else {
            throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }
}
