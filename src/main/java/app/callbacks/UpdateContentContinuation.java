/*
 * Holds the suspended state of the fragment's static updateContent call: the fields keep a
 * fragment, a StickerPack, the last resume result and a label. When resumed, invokeSuspend stores
 * the result, sets the sign bit of label, then calls updateContent again with this object as its
 * continuation.
 */
package app.callbacks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.IntCompanionObject;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.AddToWhatsAppFragment;

@DebugMetadata(c = "sticker.ly.frg.AddToWhatsAppFragment", f = "AddToWhatsAppFragment.kt", l = {476}, m = "updateContent")
public final class UpdateContentContinuation extends ContinuationImpl {
    public AddToWhatsAppFragment fragment;
    public StickerPack pack;
    public Object result;
    public int label;
    public final AddToWhatsAppFragment this$0;

    public UpdateContentContinuation(AddToWhatsAppFragment addToWhatsAppFragment, Continuation<? super UpdateContentContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = addToWhatsAppFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in MIN_VALUE sets only the top bit and keeps the lower bits; for example label 1
        // becomes -2147483647.
        this.label |= IntCompanionObject.MIN_VALUE;
        return AddToWhatsAppFragment.updateContent(this.this$0, this);
    }
}
