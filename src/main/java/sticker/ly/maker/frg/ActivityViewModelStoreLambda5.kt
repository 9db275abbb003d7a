package sticker.ly.maker.frg

import androidx.fragment.app.Fragment
import app.callbacks.StickerDetailsBinding

internal class ActivityViewModelStoreLambda5(private val fragment: Fragment) : Function0<Any?> {
    /**
     * Looked up on every invoke; this class caches no store.
     */
    override fun invoke() = StickerDetailsBinding.getViewModelStore(fragment, "requireActivity().viewModelStore")
}
