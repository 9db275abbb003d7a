/*
 * Shows an app-open ad through AppOpenAdManager for the stored activity and gives it an
 * AddToWhatsAppClickHandler built from the stored fragment and pack as its callback. invoke builds
 * a fresh instance with create and runs invokeSuspend on that instance with Unit. create copies
 * the three captured fields into the new instance, so each run works with the same activity,
 * fragment and pack.
 */
package app.callbacks;

import androidx.fragment.app.FragmentActivity;

import bg.Function2;
import cg.Intrinsics;
import pf.Unit;
import eventloop.CoroutineScope;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.FavPacksFragment;
import tf.Continuation;
import vf.DebugMetadata;
import vf.SuspendLambda;
import app.ads.AppOpenAdManager;

@DebugMetadata(c = "sticker.ly.frg.FavPacksFragment$addStickerPackToWhatsApp$1$1", f = "FavPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class AddStickerPackCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FavPacksFragment fragment;
    public final StickerPack pack;
    public final FragmentActivity activity;

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((AddStickerPackCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        df.w_2.J(obj);
        final FragmentActivity it = activity;
        // The check throws if activity is null, so a missing activity fails here before the ad
        // manager is reached.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The handler is passed only as a callback, so what happens after the ad is left to
        // AppOpenAdManager and the handler.
        AppOpenAdManager.showAdIfAvailable(it, new AddToWhatsAppClickHandler(fragment, pack));
        return Unit.INSTANCE;
    }

    public AddStickerPackCoroutine(FragmentActivity act, FavPacksFragment favPacksFragment, StickerPack sp, Continuation<? super AddStickerPackCoroutine> continuation) {
        super(2, (Continuation) continuation);
        activity = act;
        fragment = favPacksFragment;
        pack = sp;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AddStickerPackCoroutine(activity, fragment, pack, (Continuation) continuation);
    }
}
