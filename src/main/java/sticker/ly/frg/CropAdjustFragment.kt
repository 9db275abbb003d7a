/*
 * Lets the user refine a crop by painting on an overlay above the image, with erase and restore
 * modes, a brush-size slider and undo/redo of strokes. onCreateView builds the binding by hand,
 * throwing if any required child is missing. onViewCreated wires the buttons and loads
 * args.imageUri; once the image is shown, the brush layer is fitted to the image bounds, seeded
 * with the optional mask and path, and a screenshot is requested from ScreenViewModel. That
 * screenshot's LiveData is handed to CropBitmapHandler. saveBitmapToCache writes a bitmap as a PNG
 * into the cache and returns a content Uri for it. binding is valid only between onCreateView and
 * onDestroyView.
 */
package sticker.ly.frg

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.callbacks.ActionClickListener
import app.callbacks.CropAdjustArgs
import app.callbacks.CropBitmapHandler
import app.callbacks.CropBrushSizeListener
import app.callbacks.SliderAnimationListener
import app.callbacks.confirmCropClick
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider
import sticker.ly.databinding.CropAdjustBinding
import listeners.EditPackCloseClickListener
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch
import sticker.ly.R
import sticker.ly.maker.models.ScreenViewModel
import sticker.ly.maker.views.AdjustCroppingView
import sticker.ly.maker.views.DrawImageDraweeView
import sticker.ly.maker.views.DrawImageSizePreview

class CropAdjustFragment : Fragment() {
    /**
     * Assigned in onCreateView and cleared in onDestroyView; any code running outside that window
     * sees null.
     */
    @JvmField
    var binding: CropAdjustBinding? = null
    /**
     * imageUri is the picture shown; maskUri and customPath, when present, seed the brush layer.
     */
    val args: CropAdjustArgs by navArgs()

    /**
     * Scoped to this fragment, so it survives configuration changes; its screenshot LiveData is
     * observed at the end of onViewCreated.
     */
    val screenViewModel: ScreenViewModel by viewModels()

    @JvmField
    var dialog: AlertDialog? = null

    companion object {
        const val NO_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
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
        // Both guidelines are only checked for presence and are not kept in the binding.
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
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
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
        // Releases the view tree so it is not held while the fragment sits on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.run {
            backBtnAdjust.setOnClickListener { findNavController().navigateUp() }
            adjustRedoBtn.setOnClickListener {
                // Redo: move the latest undone stroke back
                val redoStack = adjustBrush2.redoStack
                if (!redoStack.empty()) {
                    adjustBrush2.undoStack.push(redoStack.pop())
                    adjustBrush2.invalidate()
                }
                // Undo is always re-enabled here because a stroke was just moved back, or the
                // stacks were already empty.
                adjustRedoBtn.isEnabled = !redoStack.empty()
                adjustUndoBtn.isEnabled = true
            }
            adjustUndoBtn.setOnClickListener {
                // Undo: move the latest stroke onto the redo stack
                val undoStack = adjustBrush2.undoStack
                if (!undoStack.empty()) {
                    adjustBrush2.redoStack.push(undoStack.pop())
                    adjustBrush2.invalidate()
                }
                // Undo stays enabled only while strokes remain; redo is enabled after every tap.
                adjustUndoBtn.isEnabled = !undoStack.empty()
                adjustRedoBtn.isEnabled = true
            }
            adjustDoneBtn.setOnClickListener(ActionClickListener(0, this@CropAdjustFragment))
            adjRestoreBtn.setOnClickListener(EditPackCloseClickListener(this@CropAdjustFragment, 2))
            adjEraseBtn.setOnClickListener {
                // Erase: the brush clears, at the slider's size.
                adjustBrush2.brushSize = adjSizeSeekBar.value
                adjustBrush2.brushDrawMode = true
                adjustBrush2.drawingPaint.strokeWidth = adjustBrush2.brushSize
                // CLEAR sets the pixels under the stroke to transparent, so drawing removes
                // overlay instead of painting colour.
                adjustBrush2.drawingPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                adjustBrush2.drawType = AdjustCroppingView.DrawType.ERASE
                // With no mask filter, the erased edges stay hard.
                adjustBrush2.drawingPaint.maskFilter = null
                // Restore becomes available once the brush has been switched to erasing.
                adjRestoreBtn.isEnabled = true
            }

            // Restore starts disabled: it is the brush's mode once the image is shown.
            adjRestoreBtn.isEnabled = false
            // The overlay colour comes from resources, so it follows the current theme's colour
            // set.
            adjustBrush2.setDrawColor(ContextCompat.getColor(requireContext(), R.color.adjustOverlayColor))
            imgPhotoEditorSticker.setImageURI(args.imageUri, this@CropAdjustFragment)
            imgPhotoEditorSticker.setLoadImageListener {
                // The image is shown: the brush layer gets its place, the crop's mask and lasso
                // outline, and a screenshot of the image to cut from.
                try {
                    val maskRect = RectF()
                    // Takes the rectangle the scaled image actually occupies inside the view, so
                    // the mask lines up with the picture rather than the whole view.
                    imgPhotoEditorSticker.hierarchy.getActualImageBounds(maskRect)
                    adjustBrush2.maskRect = maskRect
                    args.maskUri?.let { mask ->
                        val maskBmp = requireActivity().contentResolver.openInputStream(mask)!!.use { BitmapFactory.decodeStream(it) }
                        adjustBrush2.setInitMask(maskBmp)
                    }
                    // Drawing mode is switched on before the initial path is applied.
                    adjustBrush2.setBrushDrawingMode(true)
                    args.customPath?.let { adjustBrush2.setInitPath(it) }
                    // context is nullable here and is passed through as is.
                    screenViewModel.takeScreenshot(imgPhotoEditorSticker, context)
                } catch (e: Exception) {
                }
            }
            adjSizeSeekBar.run {
                // The touch listener reacts to the start and end of a drag, and the change
                // listener to each new value.
                addOnSliderTouchListener(SliderAnimationListener(this@CropAdjustFragment))
                addOnChangeListener(CropBrushSizeListener(this@CropAdjustFragment))
            }
        }

        // Observed with viewLifecycleOwner, so the handler stops receiving screenshots once the
        // view is destroyed.
        screenViewModel.screenshot.observe(viewLifecycleOwner, CropBitmapHandler(this))
    }

    fun saveBitmapToCache(bitmap: Bitmap): Uri? {
        return try {
            // The images subfolder of the cache must be mapped by the FileProvider path
            // configuration for the Uri below to resolve.
            val cachePath = File(requireContext().cacheDir, "images")
            cachePath.mkdirs() // Create directory if it doesn't exist
            // createTempFile picks a unique TEMP_ name ending in .png, so repeated saves never
            // overwrite each other.
            val file = File.createTempFile("TEMP_", ".png", cachePath)
            val outputStream = FileOutputStream(file)
            // PNG is lossless and keeps alpha, so erased areas stay transparent; the quality value
            // is ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()

            // The authority is the package name plus .provider and must match the provider
            // declared in the manifest.
            return FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", file)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

}
