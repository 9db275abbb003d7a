package app.callbacks;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.android.material.datepicker.c_2;
import sticker.ly.frg.TenorSceneFragment;

public final class SceneSliderListener implements va.a_2 {


    @Override
    public final void a(Object slider, float v, boolean b) {
        // Slider values start at 1, so value v shows frames[v - 1]; fractions truncate, e.g. 2.7
        // shows index 1.
        Object o = fragment.frames.get((int) v - 1);
        c_2 binding = fragment.binding;
        cg.l_2.c(binding);
        ((ImageView) binding.c).setImageBitmap((Bitmap) o);
    }

    public final TenorSceneFragment fragment;

    public SceneSliderListener(TenorSceneFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
