package sticker.ly.maker.frg

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreLambda2(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    /**
     * The store is taken from the owner held by the wrapped Lazy on each invoke.
     */
    override fun invoke() = owner.value.viewModelStore
}
