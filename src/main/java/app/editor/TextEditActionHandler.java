/*
 * Function taking a TextEditActions value from the editor fragment. Action ordinals 13 and 17 open
 * the fragment's text panel, ordinal 16 hides all controls on the sticker editor when one exists,
 * and any other ordinal does nothing. Every path returns Unit, and any exception, including one
 * from a null argument, is swallowed.
 */
package app.editor;

import app.editor2.PhotoEditorController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.maker.models.TextEditActions;

public final class TextEditActionHandler extends Lambda implements Function1 {
    public final EditorFragment fragment;

    public TextEditActionHandler(EditorFragment editorFragment) {
        super(1);
        this.fragment = editorFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        TextEditActions textEditActions = (TextEditActions) obj;
        try {
            int ordinal = textEditActions.getAction().ordinal();
            EditorFragment editorFragment = this.fragment;
            // Ordinals 13 and 17 fall through to the text panel below; ordinal 16 returns before
            // it.
            if (ordinal != 13) {
                if (ordinal == 16) {
                    PhotoEditorController photoEditorController = editorFragment.stickerEditor;
                    if (photoEditorController != null) {
                        photoEditorController.hideAllControls();
                    }
                    return Unit.INSTANCE;
                } else if (ordinal != 17) {
                    return Unit.INSTANCE;
                }
            }
            textEditActions.getTextStyle();
            EditorFragment.showTextPanel(editorFragment);
            return Unit.INSTANCE;
        } catch (Exception unused) {
            return Unit.INSTANCE;
        }
    }
}
