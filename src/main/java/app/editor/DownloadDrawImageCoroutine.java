/*
 * Coroutine body that marks a draw image model as downloaded and no longer downloading, then
 * re-selects the item at the captured position in the fragment. create builds a fresh instance
 * holding the same model, fragment and position. invoke calls create and then invokeSuspend with
 * Unit. invokeSuspend finishes in one pass without suspending.
 */
package app.editor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import sticker.ly.maker.frg.EditorDrawFragment;
import sticker.ly.maker.models.DrawImageModel;
import sticker.ly.util.Actions;

@DebugMetadata(c = "sticker.ly.maker.frg.EditorDrawFragment$downloadDrawImage$1$1", f = "EditorDrawFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadDrawImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrawImageModel model;
    public final EditorDrawFragment fragment;
    public final int position;

    public DownloadDrawImageCoroutine(DrawImageModel drawImageModel, EditorDrawFragment editorDrawFragment, int position, Continuation<? super DownloadDrawImageCoroutine> continuation) {
        // Arity 2 matches Function2: invoke receives the coroutine scope and the continuation.
        super(2, (Continuation) continuation);
        this.model = drawImageModel;
        this.fragment = editorDrawFragment;
        this.position = position;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DownloadDrawImageCoroutine(this.model, this.fragment, this.position, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadDrawImageCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so a failed result never marks the
        // model as downloaded.
        ResultKt.throwOnFailure(obj);
        DrawImageModel drawImageModel = this.model;
        drawImageModel.setDownloading(false);
        drawImageModel.setDownloaded(true);
        EditorDrawFragment editorDrawFragment = this.fragment;
        // Set to -1 before onItemClick, so the stored selection differs from any non-negative
        // position passed in, whatever it held before.
        editorDrawFragment.selectedPosition = -1;
        int i = this.position;
        Actions actions2 = Actions.SELECT;
        editorDrawFragment.onItemClick(i, actions2);
        return Unit.INSTANCE;
    }
}
