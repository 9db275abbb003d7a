/*
 * Relays the start and end of a finger drag on a Material slider to the draw fragment's brush
 * pack, and does nothing for either event while the fragment has no brush pack.
 */
package app.editor;

import com.google.android.material.slider.Slider;

import brush.BrushPack;
import kotlin.jvm.internal.Intrinsics;

import sticker.ly.maker.frg.EditorDrawFragment;

public final class DrawSliderChangeListener implements Slider.OnSliderTouchListener {

    public final EditorDrawFragment fragment;

    @Override
    public final void onStartTrackingTouch(Slider obj) {
        Slider slider = (Slider) obj;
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
        // The field is read again rather than kept from the start event, so if the brush pack
        // changed during the drag, the new one gets this stop call.
        BrushPack brushPack = fragment.brushPack;
        if (brushPack != null) {
            brushPack.onTrackingStopped();
        }
    }

    public DrawSliderChangeListener(EditorDrawFragment editorDrawFragment) {
        this.fragment = editorDrawFragment;
    }

}
