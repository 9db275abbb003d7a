/*
 * Slider change listener that stores the value as the draw style's opacity and republishes the
 * style through the view model's selectItem.
 */
package app.editor;

import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;
import sticker.ly.maker.frg.EditorDrawFragment;

public final class OpacityListener implements Slider.OnChangeListener {
    public final EditorDrawFragment fragment;

    public OpacityListener(EditorDrawFragment editorDrawFragment) {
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
        // The cast truncates toward zero, so a slider value of 42.7 is stored as 42. fromUser is
        // ignored, so programmatic changes are stored too.
        this$0.getDrawStyle().setOpacity((int) value);
        EditorDrawFragment editorDrawFragment = this$0;
        editorDrawFragment.getViewModel().selectItem(editorDrawFragment.getDrawStyle());
    }
}
