/*
 * Answers whether the pack named in AddToWhatsAppFragment's navigation arguments can be loaded
 * locally. The body asks StickerPackLoader for a pack with that identifier using the stored
 * context and returns true when one comes back and false when the loader gives null. invoke builds
 * a new instance through create with the same context and fragment and runs invokeSuspend with
 * Unit, whose Boolean becomes the coroutine's result.
 */
package app.callbacks;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import loader.StickerPackLoader;
import kotlinx.coroutines.CoroutineScope;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.AddToWhatsAppFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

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
        kotlin.ResultKt.throwOnFailure(obj);
        // A null context throws here, before the loader runs.
        Intrinsics.checkNotNullExpressionValue(context, "it");
        // The identifier comes from fragment.getArgs().pack, so the fragment's arguments must hold
        // a pack when this runs.
        StickerPack pack = StickerPackLoader.Companion.loadStickerPack(context, fragment.getArgs().pack.getIdentifier());
        if (pack != null) {
            // The name is read and then dropped; the result depends only on whether pack is null.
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
