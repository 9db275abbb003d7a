/*
 * Continuation object that keeps result and state across a suspension of
 * PacksPagingFragment.isPackDownloaded and, on resume, calls it again with itself, null and the
 * stored fragment.
 */
package app.callbacks;

import sticker.ly.frg.PacksPagingFragment;

@vf.e_2(c = "sticker.ly.frg.PacksPagingFragment", f = "PacksPagingFragment.kt", l = 635, m = "isPackDownloaded")
public final class IsPackDownloadedContinuation extends vf.c_2 {

    public Object result;
    public int state;
    public final PacksPagingFragment fragment;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, e.g. state 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return PacksPagingFragment.isPackDownloaded(this, null, this.fragment);
    }

    public IsPackDownloadedContinuation(PacksPagingFragment fragment, tf.d_2<? super IsPackDownloadedContinuation> continuation) {
        super((tf.d_2) continuation);
        this.fragment = fragment;
    }
}
