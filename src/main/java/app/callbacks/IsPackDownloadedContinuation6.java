/*
 * Holds the resume state for PackDetailsFragment.isPackDownloaded. When resumed, invokeSuspend
 * stores the incoming result, sets the top bit of label with Integer.MIN_VALUE, and re-enters
 * isPackDownloaded, passing itself. result and label are the state that call reads.
 */
package app.callbacks;

import sticker.ly.frg.PackDetailsFragment;

@vf.e_2(c = "sticker.ly.frg.PackDetailsFragment", f = "PackDetailsFragment.kt", l = {555}, m = "isPackDownloaded")
public final class IsPackDownloadedContinuation6 extends vf.c_2 {
    public final PackDetailsFragment fragment;
    public int label;
    public Object result;

    public IsPackDownloadedContinuation6(PackDetailsFragment packDetailsFragment, tf.d_2<? super IsPackDownloadedContinuation6> continuation) {
        super((tf.d_2) continuation);
        this.fragment = packDetailsFragment;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PackDetailsFragment.isPackDownloaded(this.fragment, this);
    }
}
