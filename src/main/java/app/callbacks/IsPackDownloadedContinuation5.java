/*
 * Resumption object for the suspend check in PacksFragment. When resumed, it stores the incoming
 * result, updates label and re-enters PacksFragment.checkPackReady with itself and the fragment,
 * passing null as the second argument.
 */
package app.callbacks;

import continuations.Continuation2;
import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;
import sticker.ly.frg.PacksFragment;

@DebugMetadata(c = "sticker.ly.frg.PacksFragment", f = "PacksFragment.kt", l = 715, m = "isPackDownloaded")
public final class IsPackDownloadedContinuation5 extends ContinuationImpl {
    /**
     * Written on each resume before checkPackReady is re-entered.
     */
    public Object result;
    public int label;
    public final PacksFragment fragment;

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= 0x80000000;
        return PacksFragment.checkPackReady(this, null, fragment);
    }

    public IsPackDownloadedContinuation5(PacksFragment packsFragment, Continuation2<? super IsPackDownloadedContinuation5> continuation) {
        super((Continuation2) continuation);
        this.fragment = packsFragment;
    }
}
