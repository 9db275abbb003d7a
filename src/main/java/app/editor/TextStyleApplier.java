/*
 * Function that applies an incoming text style to the text sticker in the fragment's sticker
 * editor, then enables the apply button. A null style does nothing, and the result is always Unit.
 */
package app.editor;

import app.binding.EditorBinding;
import app.editor2.PhotoEditorController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.maker.models.EditorTextStyle;

public final class TextStyleApplier extends Lambda implements Function1 {
    public final EditorFragment fragment;

    public TextStyleApplier(EditorFragment editorFragment) {
        super(1);
        this.fragment = editorFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        EditorTextStyle editorTextStyle = (EditorTextStyle) obj;
        if (editorTextStyle != null) {
            try {
                EditorFragment editorFragment = this.fragment;
                PhotoEditorController photoEditorController = editorFragment.stickerEditor;
                // Throws if stickerEditor is null, and the catch below swallows it. The button is
                // enabled only after updateTextSticker returns, so a failed update leaves the
                // apply button as it was.
                Intrinsics.checkNotNull(photoEditorController);
                photoEditorController.updateTextSticker(editorTextStyle);
                EditorBinding editorBinding = editorFragment.binding;
                Intrinsics.checkNotNull(editorBinding);
                editorBinding.applyButton.setEnabled(true);
            } catch (Exception unused) {
                // failures while applying the style are ignored
            }
        }
        return Unit.INSTANCE;
    }
}
