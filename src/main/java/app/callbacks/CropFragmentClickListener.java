/*
 * Click handler that copies CropFragment.DEFAULT_VALUE into a local and takes no other action.
 */
package app.callbacks;

import android.view.View;

import sticker.ly.frg.CropFragment;

public final class CropFragmentClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {
    int defaultValue = CropFragment.DEFAULT_VALUE;
  }
}
