/*
 * Shows the frame that matches the slider value in imageView6 of the fragment's binding.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.android.material.slider.Slider;

import sticker.ly.databinding.FragmentTenorSceneBinding;
import sticker.ly.frg.TenorSceneFragment;

public final class SceneSliderListener implements Slider.OnChangeListener {


    @Override
    public final void onValueChange(Slider slider, float v, boolean b) {
        // The slider value counts from 1 and is truncated, e.g. 3.7 picks frames index 2; a whole
        // part below 1 or above the frame count throws.
        Object o = fragment.frames.get((int) v - 1);
        FragmentTenorSceneBinding binding = fragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        ((ImageView) binding.imageView6).setImageBitmap((Bitmap) o);
    }

    public final TenorSceneFragment fragment;

    public SceneSliderListener(TenorSceneFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
