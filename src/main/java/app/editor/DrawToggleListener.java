/*
 * Switches the draw panel between draw and erase modes when a button in the toggle group changes.
 * Checking erase stashes the style's current draw type in the fragment's drawType field, sets the
 * style to ERASE and swaps the drawing controls for the eraser size slider. Checking draw puts the
 * stashed type back and shows the controls that type uses. The fragment's drawType field is the
 * only record of the pre-erase type, and both branches share it. Every callback, checked or not,
 * ends by passing the style to the view model's selectItem.
 */
package app.editor;

import com.google.android.material.button.MaterialButtonToggleGroup;

import sticker.ly.databinding.EditorDrawBinding;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.R;
import sticker.ly.maker.frg.EditorDrawFragment;
import sticker.ly.maker.photoeditor.BrushDrawingView;

public final class DrawToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final EditorDrawFragment fragment;

    public DrawToggleListener(EditorDrawFragment editorDrawFragment) {
        this.fragment = editorDrawFragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // reads the static field so that EditorDrawFragment is initialized
        int initFlag = EditorDrawFragment.INIT_FLAG;
        EditorDrawFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Uncheck events and ids other than the two mode buttons change no views, but they still
        // reach selectItem at the end.
        if (checkedId != R.id.drawMode) {
            if (checkedId == R.id.eraseMode && isChecked) {
                // The type is saved before the switch to ERASE. Reversing these two lines would
                // stash ERASE, and the draw branch would then restore erasing.
                this$0.drawType = this$0.getDrawStyle().getDrawType();
                this$0.getDrawStyle().setDrawType(BrushDrawingView.DrawType.ERASE);
                EditorDrawBinding editorDrawBinding = this$0.getBinding();
                Intrinsics.checkNotNull(editorDrawBinding);
                // 8 is GONE and takes the list out of the layout. The sliders and the drawing mode
                // control below get 4, INVISIBLE, and keep their space.
                editorDrawBinding.itemsRecyclerView.setVisibility(8);
                EditorDrawBinding editorDrawBinding2 = this$0.getBinding();
                Intrinsics.checkNotNull(editorDrawBinding2);
                editorDrawBinding2.lineSizeSlider.setVisibility(4);
                EditorDrawBinding editorDrawBinding3 = this$0.getBinding();
                Intrinsics.checkNotNull(editorDrawBinding3);
                editorDrawBinding3.lineAlphaSlider.setVisibility(4);
                EditorDrawBinding editorDrawBinding4 = this$0.getBinding();
                Intrinsics.checkNotNull(editorDrawBinding4);
                editorDrawBinding4.imageSizeSlider.setVisibility(4);
                EditorDrawBinding editorDrawBinding5 = this$0.getBinding();
                Intrinsics.checkNotNull(editorDrawBinding5);
                editorDrawBinding5.drawingMode.setVisibility(4);
                EditorDrawBinding editorDrawBinding6 = this$0.getBinding();
                Intrinsics.checkNotNull(editorDrawBinding6);
                editorDrawBinding6.eraserSizeSlider.setVisibility(0);
                EditorDrawBinding editorDrawBinding7 = this$0.getBinding();
                Intrinsics.checkNotNull(editorDrawBinding7);
                // Loads the style's stored eraser size so the slider shows the current value when
                // it appears.
                editorDrawBinding7.eraserSizeSlider.setValue(this$0.getDrawStyle().getEraserSize());
            }
        } else if (isChecked) {
            // Restores the type stashed when erase was checked.
            this$0.getDrawStyle().setDrawType(this$0.drawType);
            EditorDrawBinding editorDrawBinding8 = this$0.getBinding();
            Intrinsics.checkNotNull(editorDrawBinding8);
            editorDrawBinding8.itemsRecyclerView.setVisibility(0);
            EditorDrawBinding editorDrawBinding9 = this$0.getBinding();
            Intrinsics.checkNotNull(editorDrawBinding9);
            editorDrawBinding9.eraserSizeSlider.setVisibility(8);
            EditorDrawBinding editorDrawBinding10 = this$0.getBinding();
            Intrinsics.checkNotNull(editorDrawBinding10);
            // The alpha slider value is refreshed for every type, but the slider is made visible
            // only in the ordinal 0 branch.
            editorDrawBinding10.lineAlphaSlider.setValue(this$0.getDrawStyle().getOpacity());
            // Ordinal 0 shows line size, alpha and drawing mode. Ordinal 2 shows only image size.
            // Any other ordinal leaves all of them as they were, so controls hidden by erase mode
            // stay hidden.
            int ordinal = this$0.drawType.ordinal();
            if (ordinal != 0) {
                if (ordinal == 2) {
                    EditorDrawBinding editorDrawBinding11 = this$0.getBinding();
                    Intrinsics.checkNotNull(editorDrawBinding11);
                    editorDrawBinding11.imageSizeSlider.setValue(this$0.getDrawStyle().getImageSize());
                    EditorDrawBinding editorDrawBinding12 = this$0.getBinding();
                    Intrinsics.checkNotNull(editorDrawBinding12);
                    editorDrawBinding12.imageSizeSlider.setVisibility(0);
                }
            } else {
                EditorDrawBinding editorDrawBinding13 = this$0.getBinding();
                Intrinsics.checkNotNull(editorDrawBinding13);
                editorDrawBinding13.lineSizeSlider.setValue(this$0.getDrawStyle().getBrushSize());
                EditorDrawBinding editorDrawBinding14 = this$0.getBinding();
                Intrinsics.checkNotNull(editorDrawBinding14);
                editorDrawBinding14.lineSizeSlider.setVisibility(0);
                EditorDrawBinding editorDrawBinding15 = this$0.getBinding();
                Intrinsics.checkNotNull(editorDrawBinding15);
                editorDrawBinding15.lineAlphaSlider.setVisibility(0);
                EditorDrawBinding editorDrawBinding16 = this$0.getBinding();
                Intrinsics.checkNotNull(editorDrawBinding16);
                editorDrawBinding16.drawingMode.setVisibility(0);
            }
        }
        EditorDrawFragment editorDrawFragment = this$0;
        editorDrawFragment.getViewModel().selectItem(editorDrawFragment.getDrawStyle());
    }
}
