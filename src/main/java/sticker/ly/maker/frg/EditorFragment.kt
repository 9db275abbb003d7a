/*
 * Runs the sticker editor screen. It inflates the layout by hand into an EditorBinding and builds
 * a PhotoEditorController around the PhotoEditorView and the brush view. Toolbar buttons open
 * panels for text, stickers, drawing, background and border, and the back callback closes the open
 * panel before it offers to discard. Activity-scoped view models bring text styles, draw styles
 * and text edit actions from other screens into the controller, and the navigation arguments
 * decide which image or text sticker is loaded at start. Companion helpers compress a bitmap into
 * a small square WebP file and draw a tinted outline behind a cut-out image.
 */
package sticker.ly.maker.frg

import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.editor.adapter.ColorPickerPagerAdapter
import app.editor.adapter.EditorDrawPagerAdapter
import app.editor.adapter.FontPagerAdapter
import app.editor.adapter.FontStyles
import app.editor.adapter.ToolPagerAdapter
import app.editor.ActionEditorToAddText
import app.editor.ButtonAnimatorListener
import app.editor.EditorFragmentArgs
import app.editor.TabSelectionAdapter
import app.editor.BitmapResultHandler
import app.editor.BrushColorListener
import app.editor.DrawStyleHandler
import app.editor.EditorFragmentCallbacks
import app.editor.PreviewColorListener
import app.editor.RedoClickListener
import app.editor.SaveStickerScreenshot
import app.editor.TextEditActionHandler
import app.editor.UndoClickListener
import app.editor.adapter.StickerPagerAdapter
import app.editor.initStickers
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.CoroutineScope
import app.editor2.EditorActionListener
import app.editor2.HideControlsListener
import app.editor2.PhotoEditorController
import brush.BrushPack
import imaging.ImageUtils
import kotlinx.coroutines.launch
import sticker.ly.R
import sticker.ly.db.StickersAppDatabase
import sticker.ly.maker.models.ColorModel
import sticker.ly.maker.models.ColorType
import sticker.ly.maker.models.DrawStyleViewModel
import sticker.ly.maker.models.EditorTextStyle
import sticker.ly.maker.models.FontModel
import sticker.ly.maker.models.ScreenViewModel
import sticker.ly.maker.models.TextEditViewModel
import sticker.ly.maker.models.TextStyleViewModel
import sticker.ly.maker.models.ViewType
import sticker.ly.maker.photoeditor.BrushDrawingView
import sticker.ly.maker.photoeditor.PhotoEditorView
import sticker.ly.maker.views.ColorSeekBar
import sticker.ly.maker.views.DrawColorPreview
import sticker.ly.maker.views.DrawImageDraweeView
import sticker.ly.maker.views.DrawImageSizePreview
import sticker.ly.databinding.EditorBinding
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

class EditorFragment : Fragment() {

    /**
     * Navigation arguments. The ordinal of action picks the startup branch in onViewCreated,
     * fileUri and sticker supply the image for those branches, and a non-null textSticker starts
     * the text sticker restore flow.
     */
    val args: EditorFragmentArgs by navArgs()
    /**
     * Activity-scoped, so a text editing screen in the same activity can post an action here;
     * onViewCreated observes it for as long as the view lives.
     */
    private val textEditViewModel: TextEditViewModel by activityViewModels()
    val screenViewModel: ScreenViewModel by viewModels()
    /**
     * Both models are activity-scoped, so their last value outlives this fragment's view;
     * hideTextPanel resets the text style's selectedItem to null for that reason.
     */
    val textStyleViewModel: TextStyleViewModel by activityViewModels()
    val drawStyleViewModel: DrawStyleViewModel by activityViewModels()

    /**
     * The one editor controller, created in onViewCreated and exposed as a plain Java field that
     * helper classes and the companion functions read.
     */
    @JvmField var stickerEditor: PhotoEditorController? = null
    /**
     * Private alias that reads and writes stickerEditor, so both names always refer to the same
     * controller.
     */
    private var photoEditorController get() = stickerEditor; set(value) { stickerEditor = value }
    /**
     * Set in onCreateView and cleared in onDestroyView; the many !! reads below assume they only
     * run while the view exists.
     */
    @JvmField var binding: EditorBinding? = null
    @JvmField var stickerAdapter: StickerPagerAdapter? = null
    @JvmField var progressDialog: android.app.Dialog? = null
    /**
     * Set in onCreate. It is registered with this fragment as lifecycle owner, so the dispatcher
     * only calls it while the fragment is at least started.
     */
    var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Each setup call replaces these adapters, which drops the earlier adapter's page state.
     */
    private var fontPagerAdapter: ColorPickerPagerAdapter? = null
    private var drawPagerAdapter: EditorDrawPagerAdapter? = null
    private var textPagerAdapter: FontPagerAdapter? = null
    private var bgPagerAdapter: ToolPagerAdapter? = null

    @JvmField var timestamp: Long = 0
    /**
     * Lives on the fragment rather than the view, so the text sticker screen is opened at most
     * once per fragment instance even when onViewCreated runs again after a return from the back
     * stack.
     */
    private var textStickerScreenOpened = false
    /**
     * Each mediator is detached before its replacement is attached, so a TabLayout is never kept
     * in sync by two mediators at once.
     */
    private var textTabMediator: TabLayoutMediator? = null
    var bgTabMediator: TabLayoutMediator? = null
    private var stickersTabMediator: TabLayoutMediator? = null
    private var drawTabMediator: TabLayoutMediator? = null

    /**
     * READ_MEDIA_IMAGES on Android 13 (API 33) and later, READ_EXTERNAL_STORAGE on earlier
     * versions; each is the permission that covers reading gallery images on its version.
     */
    val storagePermission: String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.Manifest.permission.READ_MEDIA_IMAGES
        } else {
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        }

    /**
     * Registered in a property initializer, which runs before the fragment is created, as the
     * Activity Result API requires. On a grant it opens the system content picker filtered to
     * images, and a denial does nothing. The lambda reads imagePickerLauncher only when a result
     * arrives, and by then that later property is initialized.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted == true) {
                imagePickerLauncher.launch("image/*")
            }
        }

    /**
     * Lazy because requireContext throws before the fragment is attached. It is first touched on
     * the IO dispatcher in onViewCreated.
     */
    val database by lazy { StickersAppDatabase.getInstance(requireContext()) }

    /**
     * A null uri means the picker was cancelled and is ignored; any other uri is handed to the
     * controller as a new image.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { photoEditorController?.addImage(it) }
        }

    /**
     * Builds the binding without generated code. Every child is looked up by id, and a missing id
     * throws with its resource name, so a broken layout fails here rather than later at first use.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_editor, container, false)

        // Looks up a required child view, failing with the missing id's resource name
        fun <T : View> findRequiredView(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val addBorderBtn: MaterialButton = findRequiredView(R.id.add_border_btn)
        val addPhotoBtn: MaterialButton = findRequiredView(R.id.add_photo_btn)
        val addPhotoBtn2: MaterialButton = findRequiredView(R.id.add_photo_btn2)
        // Lookups whose result is thrown away still check that those ids exist in the layout.
        findRequiredView<LinearLayout>(R.id.adss)
        val backgroundView: ConstraintLayout = findRequiredView(R.id.backgroundView)
        val bgLine: View = findRequiredView(R.id.bg_line)
        val bgPager: ViewPager2 = findRequiredView(R.id.bgPager)
        val bgTabLayout: TabLayout = findRequiredView(R.id.bg_tab_layout)
        val borderLine: View = findRequiredView(R.id.border_line)
        val borderPager: ViewPager2 = findRequiredView(R.id.borderPager)
        val borderTabLayout: TabLayout = findRequiredView(R.id.border_tab_layout)
        val borderView: ConstraintLayout = findRequiredView(R.id.borderView)
        findRequiredView<ImageView>(R.id.bottom_center_image)
        val brush: BrushDrawingView = findRequiredView(R.id.brush)
        val closeBackgroundBtn: ImageView = findRequiredView(R.id.closeBackgroundBtn)
        val closeBorderBtn: ImageView = findRequiredView(R.id.closeBorderBtn)
        val closeBtn: ImageView = findRequiredView(R.id.closeBtn)
        findRequiredView<ImageView>(R.id.closeDrawBtn)
        val closeStickersBtn: ImageView = findRequiredView(R.id.closeStickersBtn)
        val colorPreview: DrawColorPreview = findRequiredView(R.id.color_preview)
        val colorSeekBar2: ColorSeekBar = findRequiredView(R.id.color_seek_bar2)
        val doneDrawBtn: ImageView = findRequiredView(R.id.done_draw_btn)
        val drLine: View = findRequiredView(R.id.dr_line)
        val drawPager: ViewPager2 = findRequiredView(R.id.drawPager)
        val drawTabLayout: TabLayout = findRequiredView(R.id.draw_tab_layout)
        findRequiredView<ConstraintLayout>(R.id.drawToolbar)
        val drawView: ConstraintLayout = findRequiredView(R.id.drawView)
        val edBtnDraw: MaterialButton = findRequiredView(R.id.ed_btn_draw)
        val edBtnEmoji: MaterialButton = findRequiredView(R.id.ed_btn_emoji)
        val edBtnText: MaterialButton = findRequiredView(R.id.ed_btn_text)
        val editorBack: MaterialButton = findRequiredView(R.id.editor_back)
        val editorButtons: HorizontalScrollView = findRequiredView(R.id.editorButtons)
        findRequiredView<ImageView>(R.id.end_center_image)
        findRequiredView<Guideline>(R.id.guideline4)
        findRequiredView<Guideline>(R.id.guideline40)
        findRequiredView<Guideline>(R.id.guideline_50)
        findRequiredView<Guideline>(R.id.guideline_500)
        findRequiredView<Guideline>(R.id.guideline_5550)
        val line: View = findRequiredView(R.id.line)
        val lockMove: ImageView = findRequiredView(R.id.lockMove)
        val pager: ViewPager2 = findRequiredView(R.id.pager)
        val photoEditorView: PhotoEditorView = findRequiredView(R.id.photoEditorView)
        findRequiredView<ImageView>(R.id.photoEditorView2)
        val redoButton: MaterialButton = findRequiredView(R.id.redoButton)
        findRequiredView<MaterialButton>(R.id.redoDrawButton)
        val saveButton: MaterialButton = findRequiredView(R.id.save_button)
        val showKeyboard: ImageView = findRequiredView(R.id.showKeyboard)
        val sizeImagePreview: DrawImageSizePreview = findRequiredView(R.id.size_image_preview)
        val ssScroll: HorizontalScrollView = findRequiredView(R.id.ss_scroll)
        findRequiredView<ImageView>(R.id.start_center_image)
        val stickersLine: View = findRequiredView(R.id.stickers_line)
        val stickersPager: ViewPager2 = findRequiredView(R.id.stickersPager)
        val stickersTabLayout: TabLayout = findRequiredView(R.id.stickers_tab_layout)
        val stickersTabLayout2: MaterialButtonToggleGroup = findRequiredView(R.id.stickers_tab_layout2)
        val stickersView: ConstraintLayout = findRequiredView(R.id.stickersView)
        val tabLayout: TabLayout = findRequiredView(R.id.tab_layout)
        val textEditor: ConstraintLayout = findRequiredView(R.id.textEditor)
        val toolbar: ConstraintLayout = findRequiredView(R.id.toolbar)
        findRequiredView<ImageView>(R.id.top_center_image)
        val undoButton: MaterialButton = findRequiredView(R.id.undoButton)
        findRequiredView<MaterialButton>(R.id.undoDrawButton)

        // The layout root must be a ConstraintLayout, or this cast throws.
        val rootLayout = view as ConstraintLayout
        // Arguments must follow the EditorBinding constructor's parameter order exactly. Many
        // neighbours share a type, so a swapped pair would still compile and would bind the wrong
        // view.
        binding = EditorBinding(
            rootLayout, addBorderBtn, addPhotoBtn, addPhotoBtn2,
            backgroundView, bgLine, bgPager, bgTabLayout, borderLine,
            borderPager, borderTabLayout, borderView, brush, closeBackgroundBtn,
            closeBorderBtn, closeBtn, closeStickersBtn, colorPreview, colorSeekBar2,
            doneDrawBtn, drLine, drawPager, drawTabLayout, drawView,
            edBtnDraw, edBtnEmoji, edBtnText, editorBack,
            editorButtons, line, lockMove, pager, photoEditorView,
            redoButton, saveButton, showKeyboard, sizeImagePreview,
            ssScroll, stickersLine, stickersPager, stickersTabLayout, stickersTabLayout2,
            stickersView, tabLayout, textEditor, toolbar,
            undoButton
        )
        return rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references when the view is destroyed, while the fragment itself can stay
        // on the back stack.
        binding = null
    }

    /**
     * Creates the controller before any listener or the startup branch uses it. It then wires the
     * panels, pagers and observers, and finally loads the content that the navigation arguments
     * ask for.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.addPhotoBtn.isSelected = true
        binding!!.edBtnDraw.isSelected = true
        binding!!.edBtnEmoji.isSelected = true
        binding!!.edBtnText.isSelected = true
        binding!!.addBorderBtn.isSelected = true

        binding!!.editorBack.setOnClickListener {
            // Sends the on-screen back button through the dispatcher, so it runs the same callback
            // registered in onCreate as the system back key.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        val context = context

        // Turns on multi-touch gestures and gives the controller the brush view it draws on.
        val builder = PhotoEditorController.Builder(binding!!.photoEditorView, context).apply {
            multiTouch = true
            brushView = binding!!.brush
        }

        photoEditorController = PhotoEditorController(builder)

        // Toggles whether the current layer takes touches, with an open lock icon while it is
        // enabled. With no current layer the tap does nothing.
        binding!!.lockMove.setOnClickListener {
            val current = photoEditorController?.currentImage
            if (current != null) {
                current.isEnabled = !current.isEnabled
                binding!!.lockMove.setImageResource(
                    if (current.isEnabled) R.drawable.lock_open_variant else R.drawable.lock
                )
            }
        }

        // Only onViewAdd is overridden here, so adding the first layer enables undo;
        // EditorFragmentCallbacks handles the other events.
        photoEditorController!!.mOnPhotoEditorListener = object : EditorFragmentCallbacks(this) {
            override fun onViewAdd() {
                binding?.undoButton?.isEnabled = true
            }
        }

        setupTextPager()

        // showTextPanel rebuilds the text pager only when the panel was hidden, so a second tap
        // while it is open keeps the current tab.
        binding!!.showKeyboard.setOnClickListener { showTextPanel(this) }
        binding!!.closeBtn.setOnClickListener {
            hideTextPanel()
            photoEditorController?.hideAllControls()
        }
        binding!!.tabLayout.addOnTabSelectedListener(TabSelectionAdapter())

        // Each non-null style picked on the text style screen restyles the current text sticker.
        // The null written by hideTextPanel is skipped.
        textStyleViewModel.selectedItem.observe(viewLifecycleOwner) { item ->
            if (item != null) {
                photoEditorController?.updateTextSticker(item)
            }
        }

        binding!!.doneDrawBtn.setOnClickListener { exitDrawMode() }

        // Each color change goes through a new BrushColorListener bound to this fragment.
        binding!!.colorSeekBar2.setOnColorChangeListener { color ->
            BrushColorListener(this).onColorChanged(color)
        }

        // Called before observing. LiveData delivers its latest value to every new observer, so
        // the value set here is the first one the observer below sees.
        drawStyleViewModel.selectItem(null)
        drawStyleViewModel.selectedItem.observe(viewLifecycleOwner) { style ->
            if (style != null) {
                DrawStyleHandler(this).invoke(style)
            }
        }

        binding!!.closeBackgroundBtn.setOnClickListener {
            showToolbar()
            binding!!.backgroundView.visibility = View.GONE
        }

        // The background panel pages a color picker, and PreviewColorListener forwards each pick.
        fontPagerAdapter = ColorPickerPagerAdapter(this)
        fontPagerAdapter!!.colorPickerListener = PreviewColorListener(this)
        binding!!.bgPager.adapter = fontPagerAdapter
        // Tabs are cleared and any earlier mediator is detached before a new one is attached. The
        // empty configure lambda leaves tab text and icons unset.
        binding!!.bgTabLayout.removeAllTabs()
        stickersTabMediator?.detach()

        stickersTabMediator = TabLayoutMediator(binding!!.bgTabLayout, binding!!.bgPager) { _, _ -> }
        stickersTabMediator?.attach()

        binding!!.closeBorderBtn.setOnClickListener {
            showToolbar()
            binding!!.borderView.visibility = View.GONE
        }

        bgPagerAdapter = ToolPagerAdapter(this)
        // A border tool pick sets the controller's color. createTintedBitmap later reads the first
        // entry of that color as the outline tint.
        bgPagerAdapter!!.toolListener = callbacks.ColorChangeCallback { colorModel -> photoEditorController?.color = colorModel }
        binding!!.borderPager.adapter = bgPagerAdapter
        binding!!.borderTabLayout.removeAllTabs()
        bgTabMediator?.detach()

        bgTabMediator = TabLayoutMediator(binding!!.borderTabLayout, binding!!.borderPager) { _, _ -> }
        bgTabMediator?.attach()

        setupColorPager()

        binding!!.closeStickersBtn.setOnClickListener {
            // Hides the sticker panel and pushes it below its own height, then clears the
            // selection controls on the canvas.
            hideBottomPanel()
            photoEditorController?.hideAllControls()
        }

        // Runs off the main thread because opening the database can create or migrate it. Touching
        // writableDatabase forces the database open before initStickers runs. The job is tied to
        // the view lifecycle, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            database.openHelper.writableDatabase
            initStickers()
        }

        // Each text action from the text edit screen is applied through TextEditActionHandler, and
        // then the selection controls are hidden.
        textEditViewModel.action.observe(viewLifecycleOwner) { textStyle ->
            if (textStyle != null) {
                TextEditActionHandler(this).invoke(textStyle)
                photoEditorController?.hideAllControls()
            }
        }
        binding!!.edBtnText.isSelected = true
        binding!!.addPhotoBtn.isSelected = true
        binding!!.addPhotoBtn2.isSelected = true
        binding!!.edBtnEmoji.isSelected = true
        binding!!.edBtnDraw.isSelected = true
        // Undo and redo start disabled; onViewAdd enables undo once a layer is added.
        binding!!.undoButton.isEnabled = false
        binding!!.redoButton.isEnabled = false

        // Animates scrollX from 1000 back to 0 over one second, so the button strip slides back to
        // its start. HorizontalScrollView clamps the 1000 to its real scroll range.
        val hsv: android.animation.ObjectAnimator = android.animation.ObjectAnimator.ofInt(
            binding!!.editorButtons, "scrollX", 1000, 0
        )
        hsv.duration = 1000
        hsv.start()

        binding!!.undoButton.setOnClickListener(UndoClickListener(this, 0))
        binding!!.redoButton.setOnClickListener(RedoClickListener(this, 0))
        // Shows the sticker panel and slides it back to translationY 0, undoing the downward
        // offset that hideBottomPanel leaves behind.
        binding!!.edBtnEmoji.setOnClickListener {
            hideToolbar()
            binding!!.stickersView.visibility = View.VISIBLE
            binding!!.stickersView.animate().translationY(0f).start()
        }

        // Any result posted under this key hides the selection controls; the result bundle is not
        // read.
        setFragmentResultListener("settings_tag") { _, _ ->
            photoEditorController?.hideAllControls()
        }

        // Asks for the storage permission first; the launcher opens the image picker only when the
        // permission is granted.
        binding!!.addPhotoBtn2.setOnClickListener { permissionLauncher.launch(storagePermission) }
        binding!!.saveButton.setOnClickListener {
            // as FragmentClickListener's editor branch: controls and panels away, then the capture
            photoEditorController?.hideControlsSilently()
            hideTextPanel(); hideBottomPanel(); showToolbar()
            // The cast lets the SaveStickerScreenshot object serve as the coroutine body. It runs
            // on the fragment's lifecycleScope, not the view's, so destroying only the view does
            // not cancel the save.
            lifecycleScope.launch(block = SaveStickerScreenshot(this, null) as suspend CoroutineScope.() -> Unit)
        }
        binding!!.addPhotoBtn.setOnClickListener {
            hideToolbar()
            binding!!.backgroundView.visibility = View.VISIBLE
        }
        binding!!.addBorderBtn.setOnClickListener {
            hideToolbar()
            binding!!.borderView.visibility = View.VISIBLE
        }
        // Enters draw mode. The toolbar, back, save and lock buttons are hidden, the done button
        // and color bar are shown, and the brush is switched on; exitDrawMode undoes each step.
        binding!!.edBtnDraw.setOnClickListener {
            hideToolbar()
            binding!!.drawView.visibility = View.VISIBLE
            binding!!.doneDrawBtn.visibility = View.VISIBLE
            binding!!.editorBack.visibility = View.GONE
            binding!!.saveButton.visibility = View.GONE
            binding!!.lockMove.visibility = View.GONE
            resetColorBar()
            photoEditorController?.brushDrawingView?.setBrushDrawingMode(true)
        }
        binding!!.edBtnText.setOnClickListener {
            // A null style opens the text screen for a new, empty text.
            findNavController().navigate(ActionEditorToAddText(null))
        }

        // The branch is chosen by the enum's ordinal, so reordering that enum changes which branch
        // runs. Any ordinal not listed loads nothing.
        when (args.action.ordinal) {
            22 -> photoEditorController?.addImage(args.fileUri)
            // For these ordinals, only the image's options are decoded, and their outWidth and
            // outHeight are passed to addImageSized along with the uri. A null uri or a missing
            // activity skips the load.
            23, 24, 26 -> {
                if (args.fileUri != null) {
                    val activity = activity
                    if (activity != null) {
                        try {
                            val options = ImageUtils.decodeImageForOption(activity.contentResolver, args.fileUri)
                            photoEditorController?.addImageSized(args.fileUri, options.outWidth, options.outHeight)
                        } catch (t4: Exception) {
                            val message = "decodeImageForOption " + args.fileUri
                            try {
                                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(t4)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            val toastContext = this.context
                            if (toastContext != null) {
                                app.util2.AppHelper.showShortToast(toastContext, R.string.toast_failed)
                            }
                        }
                    }
                }
            }
            25 -> {
                // sticker must be present for this ordinal, or the !! throws. The stored string is
                // parsed as a uri, and the save button gets the editor_save label.
                photoEditorController?.addImage(Uri.parse(args.sticker!!.fileUri))
                binding!!.saveButton.setText(R.string.editor_save)
            }
            else -> {}
        }

        // A layer is locked when a text sticker was passed, and the lock icon below shows the same
        // state.
        photoEditorController?.let {
            val locked = args.textSticker != null
            it.currentImage?.isEnabled = !locked
        }
        if (args.textSticker == null) {
            binding!!.lockMove.setImageResource(R.drawable.lock_open_variant)
        } else {
            binding!!.lockMove.setImageResource(R.drawable.lock)
        }

        if (args.textSticker != null) {
            val destination = findNavController().currentDestination
            // Restores only while this fragment is the current destination; otherwise it pops the
            // back stack instead.
            if (destination == null || destination.id != R.id.editorFragment) {
                findNavController().popBackStack()
            } else {
                val textSticker = args.textSticker
                val stickerSize = ImageUtils.stickerSize()
                if (textSticker != null) {
                    // An id of "0" opens the text screen with no style. Any other id rebuilds an
                    // EditorTextStyle from the sticker's stored fields, adds its image as a new
                    // layer and opens the text screen with that style.
                    val direction = if (textSticker.id != "0") {
                        val editorTextStyle = EditorTextStyle()
                        editorTextStyle.setShadowStyle(textSticker.textType, requireContext())
                        // Only the first entry of textList is used. Literal backslash-n pairs
                        // become the system line separator, so the stored text "Hi\nthere" shows
                        // on two lines.
                        editorTextStyle.text = textSticker.textList?.get(0)?.replace("\\n", System.getProperty("line.separator")!!)

                        // Two or more font colors give a horizontal gradient of the first two, one
                        // color gives a solid fill, and an empty list keeps the default.
                        // Color.parseColor throws on an unrecognised string; "#FF0000" parses to
                        // opaque red.
                        if (textSticker.fontColors!!.isNotEmpty()) {
                            val colorModel = if (textSticker.fontColors!!.size > 1) {
                                ColorModel(ColorType.GRADIENT_HORIZONTAL, *intArrayOf(Color.parseColor(textSticker.fontColors!![0]), Color.parseColor(textSticker.fontColors!![1])))
                            } else {
                                ColorModel(ColorType.ONE, *intArrayOf(Color.parseColor(textSticker.fontColors!![0])))
                            }
                            editorTextStyle.textColor = colorModel
                        }

                        // The shadow offsets, border width and both colors are required: a null
                        // field fails its !!, and a bad color string makes parseColor throw.
                        val borderSize = textSticker.borderSize
                        editorTextStyle.shadow_y = textSticker.shadowY!!.toFloat()
                        editorTextStyle.shadow = textSticker.shadowX!!.toFloat()
                        editorTextStyle.borderWidth = borderSize!!.toFloat()
                        editorTextStyle.borderColor = ColorModel(ColorType.ONE, *intArrayOf(Color.parseColor(textSticker.borderColor!!)))
                        editorTextStyle.shadowColor = ColorModel(ColorType.ONE, *intArrayOf(Color.parseColor(textSticker.shadowColor!!)))

                        // Linear search by display name, compared in lower case with the root
                        // locale. fontIndex stops at the first match, so with three styles and a
                        // match on the second it ends at 1. A null or unmatched fontName leaves it
                        // equal to the list size, and the font stays unchanged.
                        val fontStyles = FontStyles.fontStyles
                        var fontIndex = 0
                        for (fontStyle in fontStyles) {
                            val fontName = textSticker.fontName?.lowercase(Locale.ROOT)
                            val styleName = getString(fontStyle.fontText).lowercase(Locale.ROOT)
                            if (fontName.equals(styleName, false)) {
                                break
                            }
                            fontIndex++
                        }
                        if (fontIndex < FontStyles.fontStyles.size) {
                            editorTextStyle.textFont = FontModel(FontStyles.fontStyles[fontIndex])
                        }

                        val uri = Uri.parse(textSticker.imageUri)
                        editorTextStyle.textSize = textSticker.fontSize!!.toFloat()
                        editorTextStyle.borderWidth = textSticker.borderSize!!.toFloat()

                        // Builds the text sticker layer by hand. The view loads the stored image,
                        // its uri is recorded, and a drag listener with scaling is attached. The
                        // view is centered at stickerSize square and added to the controller's
                        // views. onViewAdd runs, which enables undo, and the view becomes the
                        // current layer at z 0.
                        photoEditorController?.let { controller ->
                            val stickerView = controller.createView(ViewType.TEXT_STICKER) as DrawImageDraweeView
                            stickerView.setImageURI(uri, controller.context)
                            controller.imageUris.add(uri.toString())
                            val touchListener = controller.createDragListener()
                            touchListener.scaleEnabled = true
                            touchListener.listener = HideControlsListener(controller)
                            stickerView.setOnTouchListener(touchListener)
                            val params = RelativeLayout.LayoutParams(stickerSize, stickerSize)
                            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                            controller.container.addView(stickerView, params)
                            val addedViews = controller.views
                            addedViews.add(stickerView)
                            controller.mOnPhotoEditorListener?.onViewAdd()
                            controller.currentImage = stickerView
                            stickerView.z = 0f
                        }
                        // The rebuilt style is applied to the new current layer. That layer is
                        // then disabled and shown with a locked icon, so it cannot be dragged
                        // until the user unlocks it.
                        photoEditorController?.updateTextSticker(editorTextStyle)
                        photoEditorController?.hideAllControls()
                        photoEditorController?.currentImage?.isEnabled = false

                        binding!!.lockMove.setImageResource(R.drawable.lock)
                        hideToolbar()
                        ActionEditorToAddText(editorTextStyle)
                    } else {
                        ActionEditorToAddText(null)
                    }
                    // The flag stops the navigation from firing again when onViewCreated runs
                    // again after a return from the text screen.
                    if (!textStickerScreenOpened) {
                        textStickerScreenOpened = true
                        findNavController().navigate(direction)
                    }
                }
            }
        }
    }

    companion object {

        const val initialState = 0
        @JvmStatic
        fun compressStickerToFile(fragment: EditorFragment, originalBitmap: Bitmap): File? {
            var resultFile: File? = null
            try {
                val width = originalBitmap.width
                val height = originalBitmap.height
                val maxDim = Math.max(height, width)
                var uncompressedOutputStream = ByteArrayOutputStream()
                val paddedBitmap = Bitmap.createBitmap(maxDim, maxDim, Bitmap.Config.ARGB_4444)
                val canvas = android.graphics.Canvas(paddedBitmap)
                // An 800 by 600 source gives maxDim 800 and is drawn at (0, 100), leaving equal
                // transparent bands above and below.
                canvas.drawBitmap(originalBitmap, ((maxDim - width) / 2).toFloat(), ((maxDim - height) / 2).toFloat(), null)
                val resized = Bitmap.createScaledBitmap(paddedBitmap, 512, 512, false)

                var quality = 100
                resized.compress(Bitmap.CompressFormat.WEBP, quality, uncompressedOutputStream)
                var size = uncompressedOutputStream.toByteArray().size

                // Lower the quality until the sticker fits under 100 KB
                while (size >= 100 * 1024 && quality > 5) {
                    uncompressedOutputStream.close()
                    uncompressedOutputStream = ByteArrayOutputStream()
                    quality -= 5
                    resized.compress(Bitmap.CompressFormat.WEBP, quality, uncompressedOutputStream)
                    size = uncompressedOutputStream.toByteArray().size
                }
                // Both intermediate bitmaps are recycled once the bytes are held; originalBitmap
                // is left for the caller to manage.
                try {
                    try {
                        paddedBitmap.recycle()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    resized.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A file is written only when the final encoding fits under the limit; otherwise
                // the stream is closed and null is returned.
                if (size < 100 * 1024) {
                    val storage = File(fragment.activity?.cacheDir, "images")
                    storage.mkdirs()
                    val file = File.createTempFile("TEMP_", ".webp", storage)
                    val fos = FileOutputStream(file)
                    fos.write(uncompressedOutputStream.toByteArray())
                    try {
                        fos.close()
                        uncompressedOutputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    resultFile = file
                } else {
                    uncompressedOutputStream.close()
                }
            } catch (ex: Exception) {
                System.gc()
                ex.printStackTrace()
            } catch (ex: OutOfMemoryError) {
                System.gc()
                ex.printStackTrace()
            }
            return resultFile
        }

        @JvmStatic
        fun showTextPanel(fragment: EditorFragment) {
            fragment.hideToolbar()
            if (fragment.binding!!.textEditor.visibility != View.VISIBLE) {
                fragment.setupTextPager()
            }
            fragment.binding!!.textEditor.visibility = View.VISIBLE
        }

        @JvmStatic
        fun createTintedBitmap(fragment: EditorFragment, cropped: Bitmap): Bitmap {
            val margin = fragment.resources.getDimensionPixelSize(R.dimen.activity_vertical_margin)
            var targetWidth = Math.max(cropped.width, cropped.height) + margin
            val aspectRatio: Float = cropped.width.toFloat() / cropped.height
            val resizeWidth: Int
            val resizeHeight: Int
            // The portrait case mirrors this: 200 by 400 scales to 208 by 416.
            if (cropped.width >= cropped.height) {
                resizeWidth = targetWidth
                resizeHeight = Math.round(targetWidth / aspectRatio)
            } else {
                resizeWidth = Math.round(targetWidth / (cropped.height.toFloat() / cropped.width))
                resizeHeight = targetWidth
            }
            val resizedCroppedFinal = Bitmap.createScaledBitmap(cropped, resizeWidth, resizeHeight, false)

            // The canvas side equals the copy's longer side, which is exactly the target length;
            // rounding only changes the shorter side.
            targetWidth = Math.max(resizedCroppedFinal.width, resizedCroppedFinal.height) * 1
            val canvasBitmap = Bitmap.createBitmap(targetWidth, targetWidth, Bitmap.Config.ARGB_8888)
            val canvasOutline = android.graphics.Canvas(canvasBitmap)
            val paint = Paint()
            // Requires the controller to exist. Only the first color is used, so a gradient tints
            // in its first stop.
            paint.setColorFilter(PorterDuffColorFilter(fragment.photoEditorController!!.color.colors[0], PorterDuff.Mode.SRC_ATOP))
            paint.isAntiAlias = true
            paint.isDither = true
            canvasOutline.drawBitmap(resizedCroppedFinal, ((canvasBitmap.width - resizedCroppedFinal.width) / 2).toFloat(), ((canvasBitmap.height - resizedCroppedFinal.height) / 2).toFloat(), paint)
            // The original gets bitmap filtering and no tint, so it covers the middle of the
            // tinted copy and leaves only the rim colored.
            canvasOutline.drawBitmap(cropped, ((canvasBitmap.width - cropped.width) / 2).toFloat(), ((canvasBitmap.height - cropped.height) / 2).toFloat(), Paint(Paint.FILTER_BITMAP_FLAG))
            return canvasBitmap
        }
    }

    fun rotateButton(button: MaterialButton) {
        // Loads the rotation animator from resources, targets the button and passes the button to
        // ButtonAnimatorListener before starting.
        val animator = AnimatorInflater.loadAnimator(requireContext(), R.animator.up_rotate3)
        animator.setTarget(button)
        animator.addListener(ButtonAnimatorListener(button))
        animator.start()
    }

    fun setupColorPager() {
        // The draw panel's size control drives the size preview. The preview fades in over 100 ms
        // when dragging starts, follows the value in dp converted to pixels, and fades out over
        // 500 ms when dragging stops. Each fade is skipped when alpha already equals its target.
        drawPagerAdapter = EditorDrawPagerAdapter(this)
        drawPagerAdapter!!.editorListener = object : BrushPack {
            override fun onTrackingStopped() {
                if (binding!!.sizeImagePreview.alpha != 0f) {
                    binding!!.sizeImagePreview.animate().alpha(0f).setDuration(500L).start()
                }
            }

            override fun onValueChanged(size: Float) {
                val preview = binding!!.sizeImagePreview
                // Converts dp to pixels for the current density; 10 dp at density 2.0 gives 20 px.
                val drawSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, resources.displayMetrics)
                preview.setDrawSize(drawSize)
            }

            override fun onTrackingStarted() {
                if (binding!!.sizeImagePreview.alpha != 1f) {
                    binding!!.sizeImagePreview.animate().alpha(1f).setDuration(100L).start()
                }
            }
        }
        binding!!.drawPager.adapter = drawPagerAdapter
        binding!!.drawTabLayout.removeAllTabs()
        drawTabMediator?.detach()
        drawTabMediator = TabLayoutMediator(binding!!.drawTabLayout, binding!!.drawPager) { _, _ -> }
        drawTabMediator?.attach()
    }

    fun setupTextPager() {
        // A new FontPagerAdapter on every call, so the text panel always opens on a freshly built
        // pager.
        textPagerAdapter = FontPagerAdapter(this)
        binding!!.pager.adapter = textPagerAdapter
        binding!!.tabLayout.removeAllTabs()
        textTabMediator?.detach()
        textTabMediator = TabLayoutMediator(binding!!.tabLayout, binding!!.pager) { _, _ -> }
        textTabMediator?.attach()
    }

    fun exitDrawMode() {
        // Undoes every step of the edBtnDraw listener, turns the brush off and then disables the
        // controller's views.
        showToolbar()
        binding!!.drawView.visibility = View.GONE
        binding!!.doneDrawBtn.visibility = View.GONE
        binding!!.editorBack.visibility = View.VISIBLE
        binding!!.saveButton.visibility = View.VISIBLE
        hideColorBar()
        binding!!.lockMove.visibility = View.VISIBLE
        photoEditorController?.brushDrawingView?.setBrushDrawingMode(false)
        photoEditorController?.setViewsEnabled(false)
    }

    /**
     * Hides the panel and moves it down by 1.2 times its height, so the next open slides up from
     * below. A 500 px panel ends at 600 px; a panel never laid out has height 0 and gets no
     * offset.
     */
    fun hideBottomPanel() {
        showToolbar()
        binding!!.stickersView.visibility = View.GONE
        val height = binding!!.stickersView.height.toFloat()
        binding!!.stickersView.translationY = 0.2f * height + height
    }

    fun hideTextPanel() {
        // Acts only when the panel is visible. Clearing selectedItem stops the activity-scoped
        // model from replaying an old style to the next observer.
        if (binding!!.textEditor.visibility == View.VISIBLE) {
            binding!!.textEditor.visibility = View.GONE
            textStyleViewModel.selectedItem.value = null
        }
    }

    fun hideColorBar() {
        // Slides the color bar out to the color_bar_x offset; resetColorBar brings it back to 0
        // with an overshoot.
        val targetX = resources.getDimensionPixelSize(R.dimen.color_bar_x)
        binding!!.colorSeekBar2.animate().translationX(targetX.toFloat()).start()
    }

    fun hideToolbar() {
        binding!!.toolbar.visibility = View.GONE
    }

    fun showToolbar() {
        binding!!.toolbar.visibility = View.VISIBLE
    }

    fun resetColorBar() {
        binding!!.colorSeekBar2.animate()
            .setInterpolator(AnticipateOvershootInterpolator())
            .translationX(0f)
            .start()
    }

    fun showDiscardDialog() {
        // Built only while attached to an activity. Discard pops the back stack and leaves the
        // editor without saving, and Cancel only dismisses the dialog.
        val dialog = if (activity != null) {
            val builder = MaterialAlertDialogBuilder(requireContext(), R.style.App_MaterialAlertDialog)
            builder.setTitle(R.string.alert_discard_photo1)
            builder.setMessage(R.string.alert_discard_photo2)
            builder.setPositiveButton(R.string.discard) { _, _ -> findNavController().popBackStack() }
            builder.setNegativeButton(R.string.cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
            builder.create()
        } else {
            null
        }
        dialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is registered once per fragment, not per view. Back first closes draw mode,
        // then the sticker panel, then the background panel. With none of those open it shows the
        // discard dialog unless the text panel is open, in which case it closes that panel.
        setHasOptionsMenu(true)
        val activity = activity
        if (activity != null) {
            val backDispatcher = activity.onBackPressedDispatcher
            backPressedCallback = backDispatcher.addCallback(this) {
                when {
                    binding!!.drawView.visibility == View.VISIBLE -> exitDrawMode()
                    binding!!.stickersView.visibility == View.VISIBLE -> {
                        hideBottomPanel()
                        photoEditorController?.hideAllControls()
                    }
                    binding!!.backgroundView.visibility == View.VISIBLE -> {
                        showToolbar()
                        binding!!.backgroundView.visibility = View.GONE
                    }
                    binding!!.textEditor.visibility != View.VISIBLE -> showDiscardDialog()
                    else -> {
                        hideTextPanel()
                        photoEditorController?.hideAllControls()
                    }
                }
            }
        }
    }

    /**
     * Writes the bitmap as a PNG, where quality 100 has no effect because PNG is lossless, to a
     * temp file under cache/images. It returns a content uri from FileProvider, whose authority
     * must match a provider declared with packageName plus ".provider". The input bitmap is
     * recycled after a successful write, so callers must not use it afterwards. Any exception
     * returns null.
     */
    fun saveBitmapToUri(bitmap: Bitmap): Uri? {
        try {
            // Save to app's cache directory
            val cachePath = File(requireContext().cacheDir, "images")
            cachePath.mkdirs()

            // Create file
            val file = File.createTempFile("TEMP_", ".png", cachePath)

            // Write bitmap to file
            val out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()

            try {
                bitmap.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Get URI using FileProvider
            return FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", file)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates the pack_details_menu into this screen's options menu.
        inflater.inflate(R.menu.pack_details_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Returning false leaves every item unhandled here, so menu handling goes on elsewhere.
        return false
    }
}
