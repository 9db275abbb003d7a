/*
 * Forwards slider drag start and stop to the draw fragment's current brush pack, and skips the
 * call when there is none; its code matches DrawSliderChangeListener line for line.
 */
package app.editor;

import com.google.android.material.slider.Slider;

import brush.BrushPack;
import kotlin.jvm.internal.Intrinsics;

import sticker.ly.maker.frg.EditorDrawFragment;

public final class DrawSliderListener implements Slider.OnSliderTouchListener {

    public final EditorDrawFragment fragment;

    @Override
    public final void onStartTrackingTouch(Slider obj) {
        Slider slider = (Slider) obj;
        // Kotlin's parameter check throws for a null slider before the brush pack is touched.
        Intrinsics.checkNotNullParameter(slider, "slider");
        BrushPack brushPack = fragment.brushPack;
        if (brushPack != null) {
            brushPack.onTrackingStarted();
        }
    }

    @Override
    public final void onStopTrackingTouch(Slider obj) {
        Slider slider = (Slider) obj;
        Intrinsics.checkNotNullParameter(slider, "slider");
        BrushPack brushPack = fragment.brushPack;
        if (brushPack != null) {
            brushPack.onTrackingStopped();
        }
    }

    public DrawSliderListener(EditorDrawFragment editorDrawFragment) {
        this.fragment = editorDrawFragment;
    }

}
