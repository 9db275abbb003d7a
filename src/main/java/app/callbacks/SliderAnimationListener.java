/*
 * Links drags on a slider in CropAdjustFragment to the visibility of the fragment's size preview
 * view.
 */
package app.callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

import sticker.ly.databinding.CropAdjustBinding;
import sticker.ly.frg.CropAdjustFragment;
import sticker.ly.maker.views.DrawImageSizePreview;

/**
 * A drag's start fades the size preview in over 100 ms; its stop fades it out over 500 ms.
 */
public final class SliderAnimationListener implements Slider.OnSliderTouchListener {
  public final CropAdjustFragment fragment;

  public SliderAnimationListener(CropAdjustFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onStartTrackingTouch(@NonNull Slider o) {
    try{
      // The view becomes visible as the fade-in starts, so it is drawn while alpha climbs from its
      // current value to 1.
      CropAdjustBinding binding = fragment.binding;
      ((DrawImageSizePreview) binding.sizeAdjPreview).animate().alpha(1.0f).setDuration(100).withStartAction(() -> binding.sizeAdjPreview.setVisibility(View.VISIBLE)).start();
    }catch (Exception unused){

    }
  }


  @Override
  public final void onStopTrackingTouch(@NonNull Slider o) {
    try{
      // The view is set INVISIBLE only when the fade-out ends normally. If a new drag starts
      // first, its animation cancels this one and the end action is skipped.
      CropAdjustBinding binding = fragment.binding;
      ((DrawImageSizePreview) binding.sizeAdjPreview).animate().alpha(0.0f).setDuration(500).withEndAction(() -> binding.sizeAdjPreview.setVisibility(View.INVISIBLE)).start();
    }catch (Exception unused){

    }
  }
}
