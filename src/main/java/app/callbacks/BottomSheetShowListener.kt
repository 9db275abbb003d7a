/*
 * Expands the fragment's bottom-sheet dialog fully once it is shown, by finding the sheet view
 * inside the fragment's dialog and setting its behavior state.
 */
package app.callbacks

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import sticker.ly.R
import sticker.ly.frg.NewPackFragment

class BottomSheetShowListener(private val packFragment: NewPackFragment) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val bottomSheetDialog: BottomSheetDialog = di as BottomSheetDialog
        // Find the bottom sheet and expand it fully
        val bottomSheet: FrameLayout? =
            packFragment.dialog?.findViewById(R.id.design_bottom_sheet)
        // The !! throws if the fragment has no dialog or no view with this id.
        BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
