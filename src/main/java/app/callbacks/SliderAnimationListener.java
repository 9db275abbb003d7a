package app.callbacks;

import bindings.CropAdjustBinding;
import lambdas.PreviewEndAction;
import lambdas.PreviewStartAction;
import sticker.ly.frg.CropAdjustFragment;
import sticker.ly.maker.views.DrawImageSizePreview;

/**
 * Method a fades the size preview in over 100 ms; method b fades it out over 500 ms.
 */
public final class SliderAnimationListener implements va.b_2 {
  public final CropAdjustFragment fragment;

  public SliderAnimationListener(CropAdjustFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(Object o) {
    // Any exception here is swallowed, so a late call after the binding is gone cannot crash.
    try{
      CropAdjustBinding binding = fragment.binding;
      ((DrawImageSizePreview) binding.drawImageSizePreview).animate().alpha(1.0f).setDuration(100).withStartAction(new PreviewStartAction(fragment, 7)).start();
    }catch (Exception unused){

    }
  }


  @Override
  public final void b(Object o) {
    try{
      CropAdjustBinding binding = fragment.binding;
      ((DrawImageSizePreview) binding.drawImageSizePreview).animate().alpha(0.0f).setDuration(500).withEndAction(new PreviewEndAction(fragment, 3)).start();
    }catch (Exception unused){

    }
  }
}
