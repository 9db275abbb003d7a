package app.callbacks;

import android.content.Context;

import bg.Function2;
import cg.Intrinsics;
import pf.Unit;
import pk.StickerPackLoader;
import eventloop.CoroutineScope;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.AddToWhatsAppFragment;
import tf.Continuation;
import vf.DebugMetadata;
import vf.SuspendLambda;

/**
 * Checks whether the fragment's pack is present locally by trying to load it by identifier.
 */
@DebugMetadata(c = "sticker.ly.frg.AddToWhatsAppFragment$isPackDownloaded$2$1", f = "AddToWhatsAppFragment.kt", l = {}, m = "invokeSuspend")
public final class IsPackDownloadedCoroutine2 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {
    public final Context context;
    public final AddToWhatsAppFragment fragment;

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Boolean> continuation) {
        return ((IsPackDownloadedCoroutine2) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        df.w_2.J(obj);
        // The context must be non-null before the loader is called.
        Intrinsics.checkNotNullExpressionValue(context, "it");
        // The identifier comes from the fragment's navigation args.
        StickerPack pack = StickerPackLoader.Companion.getStickerPack(context, fragment.getArgs().pack.getIdentifier());
        if (pack != null) {
            pack.getName();
        }
        //return true if we have loaded the pack
        return pack != null;
    }

    public IsPackDownloadedCoroutine2(Context context, AddToWhatsAppFragment addToWhatsAppFragment, Continuation<? super IsPackDownloadedCoroutine2> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.fragment = addToWhatsAppFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new IsPackDownloadedCoroutine2(this.context, this.fragment, (Continuation) continuation);
    }
}
