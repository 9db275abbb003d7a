/*
 * Carries the resume state of AddToWhatsAppFragment.isPackDownloaded: invokeSuspend saves the
 * value it was resumed with in result and re-enters isPackDownloaded with the fragment and this
 * object.
 */
package app.callbacks;

import sticker.ly.frg.AddToWhatsAppFragment;
import tf.Continuation;
import vf.ContinuationImpl;
import vf.DebugMetadata;

@DebugMetadata(c = "sticker.ly.frg.AddToWhatsAppFragment", f = "AddToWhatsAppFragment.kt", l = 207, m = "isPackDownloaded")
public final class IsPackDownloadedContinuation3 extends ContinuationImpl {
    public int label;
    public Object result;
    public final AddToWhatsAppFragment fragment;

    public IsPackDownloadedContinuation3(AddToWhatsAppFragment addToWhatsAppFragment, Continuation<? super IsPackDownloadedContinuation3> continuation) {
        super((Continuation) continuation);
        fragment = addToWhatsAppFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Only the sign bit is set, so label becomes negative and its low bits survive, e.g. 2
        // becomes 0x80000002.
        label |= Integer.MIN_VALUE;
        return AddToWhatsAppFragment.isPackDownloaded(fragment, this);
    }
}
