/*
 * Opens the edit-pack bottom sheet at full height as soon as its dialog is shown. It finds the
 * sheet's container view through the fragment's dialog and sets that view's BottomSheetBehavior
 * state to expanded.
 */
package app.callbacks

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import sticker.ly.R
import sticker.ly.frg.EditPackFragment

class EditPackShowListener(val fragment: EditPackFragment) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val frameLayout =
            fragment.dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        BottomSheetBehavior.from(frameLayout).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
