/*
 * Holds the resume state for FavPacksFragment.isPackDownloaded: on resumption invokeSuspend
 * records the value it was given and calls isPackDownloaded again with this object, null and the
 * fragment.
 */
package app.callbacks;

import sticker.ly.frg.FavPacksFragment;
import tf.Continuation;
import vf.ContinuationImpl;
import vf.DebugMetadata;

@DebugMetadata(c = "sticker.ly.frg.FavPacksFragment", f = "FavPacksFragment.kt", l = 344, m = "isPackDownloaded")
public final class FavPacksIsPackDownloadedContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FavPacksFragment fragment;

    public FavPacksIsPackDownloadedContinuation(FavPacksFragment favPacksFragment, Continuation<? super FavPacksIsPackDownloadedContinuation> continuation) {
        super((Continuation) continuation);
        fragment = favPacksFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The OR sets only the sign bit, so label turns negative while its low bits are kept, e.g.
        // 1 becomes 0x80000001.
        label |= Integer.MIN_VALUE;
        return FavPacksFragment.isPackDownloaded(this, null, this.fragment);
    }
}
