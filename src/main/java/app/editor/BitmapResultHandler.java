/*
 * Takes a bitmap and starts one of three suspend routines, chosen by the ordinal of the fragment's
 * navigation action. Each routine receives the fragment and the bitmap. Every launch runs in the
 * view lifecycle owner's scope, so the started work is cancelled when the fragment's view is
 * destroyed.
 */
package app.editor;

import android.graphics.Bitmap;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import sticker.ly.maker.frg.EditorFragment;

public final class BitmapResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final EditorFragment fragment;

    public BitmapResultHandler(EditorFragment editorFragment) {
        super(1);
        this.fragment = editorFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast without a check, so a value that is not a Bitmap throws
        // ClassCastException before any coroutine starts.
        Bitmap bitmap = (Bitmap) obj;
        int i = EditorFragment.initialState;
        EditorFragment editorFragment = this.fragment;
        // start the coroutine that matches the editor mode
        switch (editorFragment.getArgs().action.ordinal()) {
            case 22:
            case 23:
            case 26:
            case 28:
                // Four ordinals share this routine. For example, ordinal 26 launches newFromHome
                // with the same fragment and bitmap as ordinal 22.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(editorFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> NewFromHomeCoroutineKt.newFromHome(editorFragment, bitmap, c));
                break;
            case 24:
            case 27:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(editorFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new EditorExportCoroutine(editorFragment, bitmap).run(c));
                break;
            case 25:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(editorFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> EditFromMyPackCoroutineKt.editFromMyPack(editorFragment, bitmap, c));
                break;
            // Any other ordinal launches nothing and drops the bitmap, and Unit is still returned.
            default:
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
