/*
 * Handles a tap on a confirmation dialog by starting the editor fragment's exit-confirmation
 * coroutine in that fragment's lifecycle scope, so the work is cancelled if the fragment's
 * lifecycle is destroyed first.
 */
package app.editor;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import sticker.ly.maker.frg.EditorFragment;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final EditorFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = EditorFragment.initialState;
        EditorFragment editorFragment = fragment;
        Intrinsics.checkNotNullParameter(editorFragment, "this$0");
        // The clicked-button index i is not consulted, so the same action runs for whichever
        // button this listener is attached to.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(editorFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> sticker.ly.maker.frg.ExitConfirmCoroutineKt.exitConfirm(editorFragment, continuation));
    }

    public ConfirmClickListener(EditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

}
