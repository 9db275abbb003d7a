package sticker.ly.maker.frg

import androidx.fragment.app.Fragment
import app.callbacks.ExecutorComponentRegistrar

internal class ActivityDefaultFactoryLambda3(private val fragment: Fragment) : Function0<Any?> {
    /**
     * Looked up on every invoke; this class caches no factory.
     */
    override fun invoke() = ExecutorComponentRegistrar.getViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory")
}
