/*
 * Holds the suspended state of NewPacksFragment.isPackDownloaded: when resumed it saves the result
 * and calls that function again with itself as continuation.
 */
package app.callbacks;

import sticker.ly.frg.NewPacksFragment;

@vf.e_2(c = "sticker.ly.frg.NewPacksFragment", f = "NewPacksFragment.kt", l = {465}, m = "isPackDownloaded")
public final class IsPackDownloadedContinuation4 extends vf.c_2 {
    public final NewPacksFragment fragment;

    public Object result;

    public int label;

    public IsPackDownloadedContinuation4(NewPacksFragment fragment, tf.d_2<? super IsPackDownloadedContinuation4> continuation) {
        super((tf.d_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so isPackDownloaded sees a resumption and reuses this object rather
        // than creating a new one.
        this.label |= Integer.MIN_VALUE;
        return NewPacksFragment.isPackDownloaded(this.fragment, null, this);
    }
}
