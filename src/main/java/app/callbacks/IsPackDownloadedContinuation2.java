/*
 * Continuation object that lets SearchFragment.checkPackDownloaded be resumed: on resumption it
 * stores the incoming result, marks the label, and calls checkPackDownloaded again with itself and
 * null.
 */
package app.callbacks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import sticker.ly.frg.SearchFragment;

@DebugMetadata(c = "sticker.ly.frg.SearchFragment", f = "SearchFragment.kt", l = {880}, m = "isPackDownloaded")
public final class IsPackDownloadedContinuation2 extends ContinuationImpl {

    public Object result;
    public int label;
    public final SearchFragment fragment;

    public IsPackDownloadedContinuation2(SearchFragment searchFragment, Continuation continuation2) {
        super(continuation2);
        this.fragment = searchFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        int i = this.label;
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets the sign bit and keeps the low bits; for example, label 1
        // becomes 0x80000001.
        this.label = i | Integer.MIN_VALUE;
        return SearchFragment.checkPackDownloaded(this, null, this.fragment);
    }

}
