package sticker.ly.maker.frg

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreLambda1(private val selfLambda: FragmentSelfLambda) : Function0<ViewModelStoreOwner> {
    /**
     * This cast holds because an androidx Fragment implements ViewModelStoreOwner.
     */
    override fun invoke() = selfLambda.invoke() as ViewModelStoreOwner
}
