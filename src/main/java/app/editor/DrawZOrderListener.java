/*
 * Maps the toggle group's back and front buttons onto the draw style's z order, BACK or FRONT,
 * then passes the style to the view model's selectItem so the change is published.
 */
package app.editor;

import com.google.android.material.button.MaterialButtonToggleGroup;

import kotlin.jvm.internal.Intrinsics;
import sticker.ly.R;
import sticker.ly.maker.frg.EditorDrawFragment;
import app.util2.DrawZOrder;

public final class DrawZOrderListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final EditorDrawFragment fragment;

    public DrawZOrderListener(EditorDrawFragment editorDrawFragment) {
        this.fragment = editorDrawFragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // reads the static field so that EditorDrawFragment is initialized
        int initFlag = EditorDrawFragment.INIT_FLAG;
        EditorDrawFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only a checked event changes the z order. Unchecks and other ids leave it as is, yet
        // selectItem below still runs for them.
        switch (checkedId) {
            case R.id.draw_back_btn:
                if (isChecked) {
                    this$0.getDrawStyle().setDrawZ(DrawZOrder.BACK);
                    break;
                }
                break;
            case R.id.draw_front_btn:
                if (isChecked) {
                    this$0.getDrawStyle().setDrawZ(DrawZOrder.FRONT);
                    break;
                }
                break;
        }
        EditorDrawFragment editorDrawFragment = this$0;
        editorDrawFragment.getViewModel().selectItem(editorDrawFragment.getDrawStyle());
    }
}
