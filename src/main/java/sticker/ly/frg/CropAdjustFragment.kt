package sticker.ly.frg

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.callbacks.ActionClickListener
import callbacks.CropAdjustArgs
import app.callbacks.CropBitmapHandler
import app.callbacks.CropBrushSizeListener
import callbacks.EraseClickListener
import app.callbacks.FragmentClickListener
import app.callbacks.SliderAnimationListener
import callbacks.UndoClickListener
import colors.ColorResources
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.slider.Slider
import editorbinding.CropAdjustBinding
import editpack.EditPackCloseClickListener
import app.home.ViewClickHandler
import java.io.File
import java.io.FileOutputStream
import sticker.ly.R
import sticker.ly.maker.models.ScreenViewModel
import sticker.ly.maker.views.AdjustCroppingView
import sticker.ly.maker.views.DrawImageDraweeView
import sticker.ly.maker.views.DrawImageSizePreview

/**
 * Brush screen for erasing and restoring parts of args.imageUri. The buttons are wired to listener
 * classes, and the result arrives through screenViewModel.screenshot.
 */
class CropAdjustFragment : Fragment() {
    var binding: CropAdjustBinding? = null
    val args: CropAdjustArgs by navArgs()

    val screenViewModel: ScreenViewModel by viewModels()

    var dialog: androidx.appcompat.app.b_2? = null

    companion object {
        const val NO_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each required child is looked up, and the first one that is absent throws with its
        // resource name. Both guidelines are checked but not kept.
        val v = inflater.inflate(R.layout.fragment_crop_adjust, container, false)
        // Reports the first required child that the layout lacks
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
        val adjEraseBtn = ViewBindings.findChildViewById<MaterialButton>(v, R.id.adj_erase_btn)
            ?: missing(R.id.adj_erase_btn)
        val adjRestoreBtn = ViewBindings.findChildViewById<MaterialButton>(v, R.id.adj_restore_btn)
            ?: missing(R.id.adj_restore_btn)
        val adjSizeSeekBar = ViewBindings.findChildViewById<Slider>(v, R.id.adj_size_seekBar)
            ?: missing(R.id.adj_size_seekBar)
        val adjustBrush2 = ViewBindings.findChildViewById<AdjustCroppingView>(v, R.id.adjust_brush2)
            ?: missing(R.id.adjust_brush2)
        val adjustCropLoadProgress = ViewBindings.findChildViewById<FrameLayout>(v, R.id.adjust_crop_load_progress)
            ?: missing(R.id.adjust_crop_load_progress)
        val adjustDoneBtn = ViewBindings.findChildViewById<MaterialButton>(v, R.id.adjust_done_btn)
            ?: missing(R.id.adjust_done_btn)
        val adjustPanel = ViewBindings.findChildViewById<MaterialButtonToggleGroup>(v, R.id.adjust_panel)
            ?: missing(R.id.adjust_panel)
        val adjustRedoBtn = ViewBindings.findChildViewById<ImageView>(v, R.id.adjust_redo_btn)
            ?: missing(R.id.adjust_redo_btn)
        val adjustUndoBtn = ViewBindings.findChildViewById<ImageView>(v, R.id.adjust_undo_btn)
            ?: missing(R.id.adjust_undo_btn)
        val backBtnAdjust = ViewBindings.findChildViewById<MaterialButton>(v, R.id.back_btn_adjust)
            ?: missing(R.id.back_btn_adjust)
        val cropAutoToolbar = ViewBindings.findChildViewById<ConstraintLayout>(v, R.id.crop_auto_toolbar)
            ?: missing(R.id.crop_auto_toolbar)
        ViewBindings.findChildViewById<Guideline>(v, R.id.guideline)
            ?: missing(R.id.guideline)
        ViewBindings.findChildViewById<Guideline>(v, R.id.guideline_50)
            ?: missing(R.id.guideline_50)
        val imgPhotoEditorSticker = ViewBindings.findChildViewById<DrawImageDraweeView>(v, R.id.imgPhotoEditorSticker)
            ?: missing(R.id.imgPhotoEditorSticker)
        val sizeAdjPreview = ViewBindings.findChildViewById<DrawImageSizePreview>(v, R.id.size_adj_preview)
            ?: missing(R.id.size_adj_preview)
        val slideAdjLabel = ViewBindings.findChildViewById<TextView>(v, R.id.slide_adj_label)
            ?: missing(R.id.slide_adj_label)
        val root = v as ConstraintLayout
        binding = CropAdjustBinding(
            root, adjEraseBtn, adjRestoreBtn, adjSizeSeekBar, adjustBrush2, adjustCropLoadProgress,
            adjustDoneBtn, adjustPanel, adjustRedoBtn, adjustUndoBtn, backBtnAdjust, cropAutoToolbar,
            imgPhotoEditorSticker, sizeAdjPreview, slideAdjLabel
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy. Any binding!! access after this point throws
        // NullPointerException.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.run {
            imgBack.setOnClickListener(ViewClickHandler(this@CropAdjustFragment, 1))
            adjReset.setOnClickListener(FragmentClickListener(0, this@CropAdjustFragment))
            (adjUndoBtn as MaterialButton).setOnClickListener(UndoClickListener(this@CropAdjustFragment, 0))
            adjDoneBtn.setOnClickListener(ActionClickListener(0, this@CropAdjustFragment))
            adjRestoreBtn.setOnClickListener(EditPackCloseClickListener(this@CropAdjustFragment, 2))
            adjEraseBtn.setOnClickListener(EraseClickListener(0, this@CropAdjustFragment))

            // Restore starts disabled. Other code has to enable it.
            adjRestoreBtn.isEnabled = false
            (adjustBrush2 as AdjustCroppingView).setDrawColor(ColorResources.getColor(requireContext(), R.color.adjustOverlayColor))
            (imgPhotoEditorSticker as DrawImageDraweeView).loadImage(args.imageUri, this@CropAdjustFragment)
            (imgPhotoEditorSticker as DrawImageDraweeView).setLoadImageListener(com.applovin.exoplayer2.a.r(this@CropAdjustFragment))
            adjSizeSeekBar.run {
                // The touch listener fires only when a drag starts and stops. The change listener
                // fires on every value change, including each step while dragging.
                addOnSliderTouchListener(SliderAnimationListener(this@CropAdjustFragment))
                addOnChangeListener(CropBrushSizeListener(this@CropAdjustFragment))
            }
        }

        // Bound to viewLifecycleOwner, so the observer detaches in onDestroyView, the same point
        // where binding is cleared.
        screenViewModel.screenshot.observe(viewLifecycleOwner, CropBitmapHandler(this))
    }

    fun saveBitmapToCache(bitmap: Bitmap): Uri? {
        return try {
            // Files live under cacheDir/images, which the system may clear when storage runs low.
            val cachePath = File(requireContext().cacheDir, "images")
            // mkdirs returns false when the folder already exists. The result is ignored, and a
            // real failure surfaces as an IOException from createTempFile, which is caught below.
            cachePath.mkdirs() // Create directory if it doesn't exist
            // createTempFile always makes a new file with a unique middle part between "TEMP_" and
            // ".png", so repeated saves never overwrite each other.
            val file = File.createTempFile("TEMP_", ".png", cachePath)
            val outputStream = FileOutputStream(file)
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()

            return FileProvider.b(requireContext(), file)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

}
