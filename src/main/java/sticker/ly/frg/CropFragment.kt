/*
 * Crops an image passed in the navigation arguments and hands the cropped result on to another
 * screen. onCreateView checks that every view in the layout exists and builds CropBinding from
 * them. onViewCreated wires the buttons to listener objects, loads the URI into the CropImageView,
 * and reacts when a crop finishes: it writes the bitmap to the cache and navigates on, choosing
 * the destination by cropMode. The binding, cropMode and shapeAdapter fields are shared with those
 * listeners, and binding is only non-null once onCreateView has run, so every method that uses
 * binding!! must come after it.
 */
package sticker.ly.frg

import app.editor.adapter.ShapeAdapter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.home.ViewClickHandler
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.theartofdev.edmodo.cropper.CropImageView
import sticker.ly.databinding.CropBinding
import app.callbacks.CropResultDirections
import app.callbacks.CropArgs
import app.callbacks.ActionClickListener
import app.callbacks.ClickDispatcher
import app.callbacks.ClickHandler
import app.callbacks.FragmentClickListener
import app.callbacks.FragmentClickListener2
import app.callbacks.FragmentClickListener3
import app.callbacks.CropBitmapCallback
import app.callbacks.CropFragmentClickListener
import app.callbacks.CropToAdjustAction
import app.callbacks.FragmentDialogDismissTimer
import app.util2.AppHelper
import app.util2.AppHelper.getBooleanPref
import app.util2.AppHelper.setBooleanPref
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.delay
import listeners.ManualCropListener
import listeners.EditPackCloseClickListener
import listeners.EditorListener
import sticker.ly.R
import sticker.ly.maker.models.ScreenViewModel
import sticker.ly.maker.views.DrawImageDraweeView
import sticker.ly.maker.views.DrawPaintViewLayer
import sticker.ly.views.GraphicOverlay

class CropFragment : Fragment() {

    private val screenViewModel: ScreenViewModel by viewModels()
    /**
     * navArgs parses the fragment's arguments bundle on first access and caches the result, so
     * getArgs returns the same instance on every call.
     */
    private val argsLazy: CropArgs by navArgs()
    @JvmField
    var binding: CropBinding? = null
    /**
     * A value of 1 sends a finished crop to the adjust screen together with the drawn outline, and
     * any other value sends it to the result screen. It starts at 1 and manualClick sets it back
     * to 1.
     */
    @JvmField var cropMode = 1
    /**
     * Assigned only when the fragment has an activity in onCreate; the back lambda reads it to
     * disable and remove itself.
     */
    private lateinit var callback: OnBackPressedCallback
    /**
     * Public so it can be set from outside; selectDefaultShape does nothing while it is null.
     */
    @JvmField var shapeAdapter: ShapeAdapter? = null

    companion object {
        const val DEFAULT_VALUE = 0
        const val MODE_NONE = 0

        /**
         * Shows the crop help dialog at most once, because the preference is set to false before
         * the dialog is built. A failure after that point still counts as shown. It returns early
         * if the fragment is detached.
         */
        fun showManualHelp(c: CropFragment) {
            val context = c.context ?: return
            if (!getBooleanPref(context, "show_manual_help", true)) return
            c.context?.let {
                setBooleanPref(
                    it,
                    "show_manual_help", false
                )
            }
            // A theme id of 0 leaves the choice of theme to the builder's default.
            val ad = MaterialAlertDialogBuilder(c.requireContext(), 0).create()
            ad.window?.setBackgroundDrawableResource(R.drawable.toast_shape4)
            ad.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val width = c.resources.getDimensionPixelSize(R.dimen.help_dialog_size)
            ad.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Inflating with a null parent drops the root's layout params, so the size set on the
            // window above decides the dialog size.
            val b: View = c.layoutInflater.inflate(R.layout.help_dialog, null)
            b.findViewById<TextView>(R.id.t2).apply {
                // Setting selected lets a marquee ellipsize scroll, if the layout gives the text
                // one.
                isSelected = true
                setText(R.string.coachmark_crop)
            }
            ad.setView(b)
            ad.setCancelable(true)
            ad.show()
            FragmentDialogDismissTimer(c, ad).start()
        }

    }

    /**
     * The back callback is tied to this fragment's lifecycle. The first back press only hides an
     * open shapes panel. A later press disables and removes the callback before popping, so the
     * dispatcher does not route the next back press to it again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { act ->
            callback = act.onBackPressedDispatcher.addCallback(this) {
                if (binding!!.shapesPanel.isVisible) {
                    binding!!.shapesPanel.isGone = true
                } else {
                    callback.isEnabled = false
                    callback.remove()
                    findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * The views are looked up by hand so that a missing one fails here with its resource name.
     * Guidelines, the overlay, the progress text and the preview are checked even though
     * CropBinding does not receive them.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_crop, container, false)
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout

        // Looks up a child view that the layout must contain, failing with its resource name otherwise
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val autoCropLoadProgress = findRequired<ConstraintLayout>(R.id.auto_crop_load_progress)
        val btnAutoCrop = findRequired<MaterialButton>(R.id.btn_auto_crop)
        val btnBack = findRequired<MaterialButton>(R.id.btn_back)
        val btnCloseShapes = findRequired<ImageView>(R.id.btn_close_shapes)
        val btnCrop = findRequired<MaterialButton>(R.id.btn_crop)
        val btnManual = findRequired<MaterialButton>(R.id.btn_manual)
        val btnShapes = findRequired<MaterialButton>(R.id.btn_shapes)
        findRequired<Guideline>(R.id.crop_guideline_25)
        findRequired<Guideline>(R.id.crop_guideline_75)
        val cropImageView = findRequired<CropImageView>(R.id.cropImageView)
        findRequired<TextView>(R.id.crop_progress_text)
        findRequired<ConstraintLayout>(R.id.crop_toolbar)
        val flipHBtn = findRequired<ImageView>(R.id.flip_h_btn)
        val flipVBtn = findRequired<ImageView>(R.id.flip_v_btn)
        findRequired<GraphicOverlay>(R.id.graphic_overlay)
        findRequired<Guideline>(R.id.guideline)
        findRequired<Guideline>(R.id.guideline_50)
        findRequired<DrawImageDraweeView>(R.id.imagePreview)
        val nextButton = findRequired<MaterialButton>(R.id.next_button)
        findRequired<ProgressBar>(R.id.progress_bar_item)
        val rotateBtn = findRequired<ImageView>(R.id.rotate_btn)
        val shapesPanel = findRequired<ConstraintLayout>(R.id.shapes_panel)
        val shapesRecyclerView = findRequired<RecyclerView>(R.id.shapes_recycler_view)
        val skipButton = findRequired<MaterialButton>(R.id.skip_button)
        val stickerDrawView = findRequired<DrawPaintViewLayer>(R.id.sticker_draw_view)

        // The argument order must match CropBinding's constructor, because all the views are
        // passed by position.
        binding = CropBinding(
            root,
            autoCropLoadProgress,
            btnAutoCrop,
            btnBack,
            btnCloseShapes,
            btnCrop,
            btnManual,
            btnShapes,
            cropImageView,
            flipHBtn,
            flipVBtn,
            nextButton,
            rotateBtn,
            shapesPanel,
            shapesRecyclerView,
            skipButton,
            stickerDrawView
        )
        return root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        // -- ACTIONS --
        binding!!.btnShapes.isSelected = true
        binding!!.btnManual.isSelected = true
        binding!!.btnCrop.isSelected = true
        binding!!.btnAutoCrop.isSelected = true
        // All four mode buttons start selected; the tints, not the selection state, are what later
        // methods change.
        binding!!.btnAutoCrop.setOnClickListener(CropFragmentClickListener())
        binding!!.btnManual.setOnClickListener(ClickDispatcher(this, 1))
        binding!!.btnShapes.setOnClickListener(ViewClickHandler(this, 2))
        binding!!.btnCrop.setOnClickListener(FragmentClickListener(1, this))
        binding!!.skipButton.setOnClickListener(ClickHandler(this, 1))
        binding!!.btnCloseShapes.setOnClickListener(ActionClickListener(1, this))
        binding!!.nextButton.setOnClickListener(EditPackCloseClickListener(this, 3))
        binding!!.rotateBtn.setOnClickListener(FragmentClickListener3(1, this))
        // Only the horizontal flip is handled inline, and it acts directly on the crop view.
        binding!!.flipHBtn.setOnClickListener { binding!!.cropImageView.flipImageHorizontally() }
        binding!!.flipVBtn.setOnClickListener(FragmentClickListener2(1, this))
        binding!!.btnBack.setOnClickListener(EditorListener(this, 1))

        val t = screenViewModel.screenshot
            // Observed with viewLifecycleOwner, so delivery stops when the view is destroyed. The
            // screenshots come from takeScreenshot in manualClick.
            t.observe(viewLifecycleOwner, Observer(CropBitmapCallback(this)))
        binding!!.cropImageView.setMultiTouchEnabled(true)
        // Registered before setImageUriAsync so that a load error is always caught. It hides the
        // load progress either way, and on failure shows a toast and leaves the screen.
        binding!!.cropImageView.setOnSetImageUriCompleteListener { _, _, error ->
            binding?.autoCropLoadProgress?.isGone = true
            if (error != null) {
                context?.let { AppHelper.showShortToast(it, R.string.toast_failed) }
                findNavController().popBackStack()
            }
        }
        binding!!.stickerDrawView.manualCropListener = ManualCropListener(this)
        val argUri = getArgs().uri
        binding!!.cropImageView.setImageUriAsync(argUri)
        // If there is no bitmap or saving it fails, uri is null. The user then only sees a toast
        // and stays on this screen.
        binding!!.cropImageView.setOnCropImageCompleteListener { _, result ->
            val uri = result.bitmap?.let { saveBitmapToCache(it) }
            when {
                uri == null -> context?.let { AppHelper.showShortToast(it, R.string.toast_failed) }
                // A lasso goes on to the erase screen with its outline; the other crops to the editor.
                cropMode == 1 -> findNavController().navigate(
                    CropToAdjustAction(uri, binding!!.stickerDrawView.drawPath, getArgs().action, getArgs().stickerPack)
                )
                else -> navigateToResult(uri)
            }
        }
        // Clears the draw layer at the end of setup so it starts with no outline.
        binding!!.stickerDrawView.clearDrawing()
    }

    fun disableDrawLayer() {
        // isInvisible keeps the layer's layout space, unlike isGone, so the crop view does not
        // shift.
        binding!!.stickerDrawView.touchEnabled = false
        binding!!.stickerDrawView.isInvisible = true
    }

    /**
     * Switches to freehand mode. It resets all tints, then highlights the manual button with the
     * skip button's tint and hides the next button. It shows the whole image without an overlay,
     * takes a screenshot, enables drawing on a cleared layer, and shows the one-time help dialog
     * after 500 ms.
     */
    fun manualClick() {
        cropMode = 1
        resetIconTints()
        val binding = binding!!
        val mgContrast = binding.skipButton
        val newTint = mgContrast.iconTint
        binding.btnManual.iconTint = newTint
        binding.nextButton.isGone = true
        val cropIn = binding.cropImageView
        cropIn.setShowCropOverlay(false)
        // The crop covers the entire image while the outline is drawn on top of it.
        cropIn.cropRect = cropIn.wholeImageRect
        val cropImageView = binding.cropImageView
        // The result comes back through the screenshot LiveData observed in onViewCreated, not as
        // a return value.
        screenViewModel.takeScreenshot(cropImageView, context)
        val drawLayer = binding.stickerDrawView
        drawLayer.clearDrawing()
        drawLayer.isVisible = true
        drawLayer.touchEnabled = true
        drawLayer.invalidate()
        // launchWhenStarted suspends while the fragment is stopped. If the scope is cancelled
        // during the delay, delay throws, the catch returns, and no dialog is shown.
        lifecycleScope.launchWhenStarted {
            try {
                delay(500)
            } catch (ex: Exception) {
                return@launchWhenStarted
            }
            try {
                showManualHelp(this@CropFragment)
            } catch (ex: Exception) {
                // the help dialog is optional, failures are ignored
            }
        }
    }

    /**
     * Forwards the incoming action and sticker pack unchanged, with the new crop URI, to the
     * result destination.
     */
    fun navigateToResult(crop2Uri: Uri) {
        val action = getArgs().action
        val stick = getArgs().stickerPack
        val actionToResult = CropResultDirections(action, crop2Uri, stick, null, null)
        findNavController().navigate(actionToResult)
    }

    /**
     * The back button's tint serves as the unselected tint for the four mode buttons. Clearing
     * cropRect drops a whole-image rect left by manualClick.
     */
    fun resetIconTints() {
        val b = binding!!
        val contrast = b.btnBack
        val out = contrast.iconTint
        b.btnCrop.iconTint = out
        b.btnManual.iconTint = out
        b.btnAutoCrop.iconTint = out
        b.btnShapes.iconTint = out
        b.cropImageView.cropRect = null
    }

    private fun selectDefaultShape() {
        // The shape list marks square_rounded as selected; a failed refresh is only logged.
        shapeAdapter?.let {
            try {
                it.selectedShape = R.drawable.square_rounded
                it.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getArgs(): CropArgs {
        return argsLazy
    }

    /**
     * Writes a PNG with a unique TEMP_ name to cache/images and returns a FileProvider content URI
     * under the authority packageName.provider. The manifest must declare that provider with a
     * path covering this directory. Any exception or OutOfMemoryError is logged and gives null,
     * which the crop listener treats as a failure.
     */
    fun saveBitmapToCache(bitmap: Bitmap): Uri? {
        try {
            val cache = File(requireActivity().cacheDir, "images")
            // The result is ignored; if the directory already exists, createTempFile still works.
            cache.mkdirs()
            val file = File.createTempFile("TEMP_", ".png", cache)
            val fileOutputStream = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            return FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", file)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            System.gc()
        }
        return null
    }

}
