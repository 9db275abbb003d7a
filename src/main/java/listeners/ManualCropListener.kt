package listeners

import androidx.fragment.app.Fragment

/** Ties the lasso layer (DrawPaintViewLayer) to the crop screen that crops when a lasso is closed. */
class ManualCropListener(val fragment: Fragment)
