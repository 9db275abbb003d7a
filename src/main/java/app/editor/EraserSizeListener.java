/*
 * Slider change listener that stores the slider value as the draw style's eraser size and
 * republishes the style through the view model's selectItem.
 */
package app.editor;

import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;
import sticker.ly.maker.frg.EditorDrawFragment;
import sticker.ly.maker.photoeditor.BrushDrawingView;

public final class EraserSizeListener implements Slider.OnChangeListener {
    public final EditorDrawFragment fragment;

    public EraserSizeListener(EditorDrawFragment editorDrawFragment) {
        this.fragment = editorDrawFragment;
    }

    @Override
    public final void onValueChange(Slider obj, float value, boolean fromUser) {
        Slider slider = (Slider) obj;
        // reads the static field so that EditorDrawFragment is initialized
        int initFlag = EditorDrawFragment.INIT_FLAG;
        EditorDrawFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
        // Forces ERASE on every change without stashing the previous type in the fragment's
        // drawType, unlike the erase toggle. That field therefore keeps whatever was saved last.
        this$0.getDrawStyle().setDrawType(BrushDrawingView.DrawType.ERASE);
        this$0.getDrawStyle().setEraserSize(value);
        EditorDrawFragment editorDrawFragment = this$0;
        editorDrawFragment.getViewModel().selectItem(editorDrawFragment.getDrawStyle());
    }
}
