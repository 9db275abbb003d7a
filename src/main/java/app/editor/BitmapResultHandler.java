package app.editor;

import android.graphics.Bitmap;

import sticker.ly.maker.frg.EditorFragment;

/**
 * Takes the rendered bitmap and hands it to the coroutine that matches the editor's launch type.
 */
public final class BitmapResultHandler extends cg.m_2 implements bg.l_2 {
    public final EditorFragment fragment;

    public BitmapResultHandler(EditorFragment editorFragment) {
        super(1);
        this.fragment = editorFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        int i = EditorFragment.initialState;
        EditorFragment editorFragment = this.fragment;
        // start the coroutine that matches the editor mode
        switch (editorFragment.getArgs().type.ordinal()) {
            // Types 22, 23, 26 and 28 all use the new-from-home coroutine.
            case 22:
            case 23:
            case 26:
            case 28:
                com.facebook.drawee.a_2.A(n6.y_2.p(editorFragment.y()), null, 0, new NewFromHomeCoroutine(editorFragment, bitmap, null), 3);
                break;
            case 24:
            case 27:
                com.facebook.drawee.a_2.A(n6.y_2.p(editorFragment.y()), null, 0, new EditorExportCoroutine(editorFragment, bitmap, null), 3);
                break;
            case 25:
                com.facebook.drawee.a_2.A(n6.y_2.p(editorFragment.y()), null, 0, new EditFromMyPackCoroutine(editorFragment, bitmap, null), 3);
                break;
            // Any other type drops the bitmap and starts nothing. The same constant is returned
            // either way.
            default:
                break;
        }
        return pf.o_2.a;
    }
}
