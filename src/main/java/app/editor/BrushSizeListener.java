/*
 * Slider change listener that writes the slider value into the fragment's draw style as the brush
 * size, republishes that style through the view model's selectItem, and forwards the same value to
 * the fragment's brushPack when one is set.
 */
package app.editor;

import com.google.android.material.slider.Slider;

import brush.BrushPack;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.maker.frg.EditorDrawFragment;

public final class BrushSizeListener implements Slider.OnChangeListener {
    public final EditorDrawFragment fragment;

    public BrushSizeListener(EditorDrawFragment editorDrawFragment) {
        this.fragment = editorDrawFragment;
    }

    @Override
    public final void onValueChange(Slider obj, float value, boolean fromUser) {
        Slider slider = (Slider) obj;
        // reads the static field so that EditorDrawFragment is initialized
        int initFlag = EditorDrawFragment.INIT_FLAG;
        EditorDrawFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Both checks throw if their argument is null. fromUser is never read, so a programmatic
        // setValue on the attached slider runs the same updates as a drag.
        Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
        this$0.getDrawStyle().setBrushSize(value);
        EditorDrawFragment editorDrawFragment = this$0;
        editorDrawFragment.getViewModel().selectItem(editorDrawFragment.getDrawStyle());
        BrushPack brushPack = this$0.brushPack;
        if (brushPack != null) {
            brushPack.onValueChanged(value);
        }
    }
}
