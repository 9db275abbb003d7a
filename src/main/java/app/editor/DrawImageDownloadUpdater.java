/*
 * Runs as a coroutine body that ends a draw-image download on the UI side: it clears the model's
 * downloading flag and asks the fragment's adapter to rebind the item at the stored position.
 * WorkProgressObserver2 launches it on the main dispatcher when the download work fails. invoke
 * builds a fresh copy through create and runs invokeSuspend once with Unit.
 */
package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import sticker.ly.maker.frg.EditorDrawFragment;
import sticker.ly.maker.models.DrawImageModel;

@DebugMetadata(c = "sticker.ly.maker.frg.EditorDrawFragment$downloadDrawImage$1$2", f = "EditorDrawFragment.kt", l = {}, m = "invokeSuspend")
public final class DrawImageDownloadUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DrawImageModel drawImage;
    public final EditorDrawFragment fragment;
    public final int position;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DrawImageDownloadUpdater) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The body has no suspension point, so it runs to completion in one pass. A failed resume
        // result is rethrown here, before any state changes.
        ResultKt.throwOnFailure(obj);
        DrawImageModel drawImageModel = this.drawImage;
        drawImageModel.setDownloading(false);
        RecyclerView.Adapter adapter = fragment.adapter;
        if (adapter != null) {
            // Passing the model as the payload lets the adapter rebind just that row's changed
            // part. The call is skipped when the fragment holds no adapter.
            adapter.notifyItemChanged(position, drawImageModel);
        }
        return Unit.INSTANCE;
    }

    public DrawImageDownloadUpdater(DrawImageModel drawImageModel, EditorDrawFragment editorDrawFragment, int i, Continuation continuation2) {
        super(2, continuation2);
        this.drawImage = drawImageModel;
        this.fragment = editorDrawFragment;
        this.position = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        EditorDrawFragment editorDrawFragment = this.fragment;
        int i = (int) this.position;
        // Each coroutine start gets its own instance carrying the same model, fragment and
        // position.
        return new DrawImageDownloadUpdater(drawImage, editorDrawFragment, i, (Continuation) continuation2);
    }
}
