package app.editor;

import android.content.DialogInterface;

import runtime.Intrinsics;
import scopes.CoroutineScopes;
import sticker.ly.maker.frg.EditorFragment;

/**
 * Dialog click handler that launches ExitConfirmCoroutine. The index of the clicked button is
 * ignored.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final EditorFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = EditorFragment.initialState;
        EditorFragment editorFragment = fragment;
        Intrinsics.checkNotNullParameter(editorFragment, "this$0");
        // The scope belongs to the fragment itself, not to its view lifecycle, so the work can
        // outlive the view.
        com.facebook.drawee.a_2.A(CoroutineScopes.lifecycleScope(editorFragment), null, 0, new EditorFragment.ExitConfirmCoroutine(editorFragment, null), 3);
    }

    public ConfirmClickListener(EditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

}
