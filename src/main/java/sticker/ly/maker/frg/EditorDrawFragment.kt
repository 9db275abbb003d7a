/*
 * Builds and drives the drawing tool panel: a horizontal item list with a line item, a neon (blur)
 * item and brush packs read from a bundled list, plus size and opacity sliders and toggle groups.
 * onCreateView checks that the required child views exist and builds the binding, then
 * onViewCreated resets the selection and calls initViews. initViews fills the item list, attaches
 * the adapter and the listeners, and creates the shared DrawStyle. An item click changes that
 * style, swaps which sliders are visible, and pushes the style to the activity-scoped view model.
 * A brush pack that is not yet on disk is fetched by a unique WorkManager job, whose progress is
 * observed for the life of the view.
 */
package sticker.ly.maker.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.slider.Slider
import app.editor.adapter.RecyclerItemAdapter
import assets.BrushAssets
import sticker.ly.databinding.EditorDrawBinding
import sticker.ly.net.ServerUrl
import app.editor.BrushSizeListener
import app.editor.DrawSliderChangeListener
import app.editor.DrawSliderListener
import app.editor.DrawToggleListener
import app.editor.DrawZOrderListener
import app.editor.EraserSizeListener
import app.editor.ImageSizeListener
import app.editor.OpacityListener
import app.editor.WorkProgressObserver2
import kotlin.jvm.internal.FunctionAdapter
import listeners.ItemClickListener
import brush.BrushPack
import sticker.ly.R
import sticker.ly.data.DrawItemDecoration
import sticker.ly.data.RecyclerItem
import sticker.ly.maker.models.DrawBlurModel
import sticker.ly.maker.models.DrawColorModel
import sticker.ly.maker.models.DrawImageModel
import sticker.ly.maker.models.DrawStyle
import sticker.ly.maker.models.DrawStyleViewModel
import sticker.ly.maker.photoeditor.BrushDrawingView.DrawType
import sticker.ly.maker.views.CircleColor
import sticker.ly.maker.views.ColorSeekBar
import sticker.ly.util.Actions
import sticker.ly.wrk.DownloadBrushWorker
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.Comparator

/**
 * A simple [Fragment] subclass.
 */

class EditorDrawFragment : Fragment(), ItemClickListener {

    /**
     * NO_POSITION is 0, so the preselected line item counts as selected at start, and tapping it
     * first does nothing.
     */
    companion object {
        const val NO_POSITION = 0
        const val INIT_FLAG = 0
    }

    /**
     * Scoped to the activity through activityViewModels, so selectItem hands the current style to
     * whatever else observes this model.
     */
    val viewModel: DrawStyleViewModel by activityViewModels()
    @JvmField var adapter: RecyclerItemAdapter? = null
    @JvmField var brushPack: BrushPack? = null
    /**
     * Backing list passed to the adapter: index 0 is the line item, 1 is neon, and brush packs
     * start at 2.
     */
    private val items: ArrayList<RecyclerItem> = ArrayList()
    @JvmField var drawType = DrawType.LINE
    private var _binding: EditorDrawBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so listeners and observers must
     * only touch it while the view exists.
     */
    val binding get() = _binding!!

    /**
     * Assigned in initViews, so onItemClick and the registered listeners must not run before the
     * view is created.
     */
    lateinit var drawStyle: DrawStyle
    @JvmField var selectedPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_editor_draw, container, false)
        // Assumes the layout root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        val layout = view as ConstraintLayout

        // Every required child must be present; the first missing one is reported.
        fun requireChild(id: Int): View =
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Several lookups only prove that the view exists and are then discarded; the binding
        // keeps just the nine views passed below.
        requireChild(R.id.circle_color) as CircleColor
        requireChild(R.id.color_seek_bar) as ColorSeekBar
        requireChild(R.id.draw_back_btn) as MaterialButton
        requireChild(R.id.draw_front_btn) as MaterialButton
        requireChild(R.id.drawMode) as Button
        requireChild(R.id.drawToolPanel) as ConstraintLayout
        val drawTypeGroup = requireChild(R.id.draw_type) as MaterialButtonToggleGroup
        val drawingModeGroup = requireChild(R.id.drawingMode) as MaterialButtonToggleGroup
        requireChild(R.id.eraseMode) as Button
        val eraserSizeSlider = requireChild(R.id.eraser_size_seekBar) as Slider
        requireChild(R.id.g_50) as Guideline
        val imageSizeSlider = requireChild(R.id.image_size_seekBar) as Slider
        val itemsRecyclerView = requireChild(R.id.items_recycler_view) as RecyclerView
        val lineAlphaSlider = requireChild(R.id.line_alpha_seekBar) as Slider
        val lineSizeSlider = requireChild(R.id.line_size_seekBar) as Slider
        val opacityImage = requireChild(R.id.opacity_image) as ImageView
        requireChild(R.id.seek_image) as ImageView

        // Arguments are positional, so their order must match the EditorDrawBinding constructor.
        _binding = EditorDrawBinding(
            layout, drawTypeGroup, drawingModeGroup, eraserSizeSlider,
            imageSizeSlider, itemsRecyclerView, lineAlphaSlider, lineSizeSlider, opacityImage
        )
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding getter throws instead of holding views from a destroyed
        // hierarchy.
        _binding = null

        // Any exception from removing the observers is swallowed, so the view is always torn down.
        try {
            viewModel.selectedItem.removeObservers(viewLifecycleOwner)
        } catch (_: Exception) {
        }
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Reset on each view creation to match the item that imagesDrawerSize marks as selected.
        selectedPosition = NO_POSITION
        initViews()
    }

    /**
     * Adds the line and neon items, then the brush packs sorted by their order.
     */
    private val imagesDrawerSize: Unit
        get() {
            // Reading the property runs this getter for its side effects and rebuilds items from
            // scratch each time.
            items.clear()
            items.add(DrawColorModel(R.drawable.line_draw_bg).apply { isSelected = true })
            items.add(DrawBlurModel(R.drawable.neon_draw_bg).apply { isSelected = false })

            try {
                // Each entry must carry packageID, spacing, icon, thickness, enableRotate,
                // enableScale and order. If one of them is missing, the getter throws, and the
                // catch below skips addAll, leaving only the line and neon items.
                val `object` = BrushAssets.readBrushList(requireContext())
                val models: MutableList<DrawImageModel> = ArrayList()
                for (i in 0 until `object`.length()) {
                    val jsonObject = `object`.getJSONObject(i)
                    models.add(DrawImageModel(jsonObject.getString("packageID"), requireContext()).apply {
                        spacing = jsonObject.getDouble("spacing").toFloat()
                        // optLong yields 0 when "count" is absent, so count becomes 0.
                        count = jsonObject.optLong("count").toInt()
                        // Icon path is relative to the pack, e.g. packageID "p1" with icon "a.png"
                        // gives "brush/p1/a.png".
                        iconUri = "brush/${packId}/${jsonObject.getString("icon")}"
                        isSelected = false
                        thickness = jsonObject.getDouble("thickness").toFloat()
                        isRandomRotation = jsonObject.getBoolean("enableRotate")
                        isRandomScale = jsonObject.getBoolean("enableScale")
                        order = jsonObject.getInt("order")
                        if (jsonObject.has("fingerRotate")) isFingerRotation =
                            jsonObject.getBoolean("fingerRotate")
                        if (jsonObject.has("showInTab")) showInTab =
                            jsonObject.getBoolean("showInTab")
                        if (jsonObject.has("orderInTab")) orderInTab =
                            jsonObject.getInt("orderInTab")
                        if (jsonObject.has("size")) size = jsonObject.getInt("size")
                        isDownloaded = isBrushDownloaded(this)
                        if (isDownloaded) updateImagesUrls(context)
                    })
                }
                // Ascending by order, e.g. packs with orders 3, 1, 2 are listed as 1, 2, 3.
                models.sortWith(DrawOrderComparator())
                items.addAll(models)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    /**
     * It checks if the brush pack is downloaded.
     *
     * @param imageModel DrawImageModel
     * @return Boolean
     */
    private fun isBrushDownloaded(imageModel: DrawImageModel): Boolean {
        // A pack counts as downloaded only if filesDir/brush/<packId>/items exists and lists at
        // least one entry. An empty folder gives false. A plain file makes list() return null, and
        // the resulting exception also ends in false.
        val file = File(requireActivity().filesDir.absolutePath, "brush/${imageModel.packId}/items")
        try {
            return file.exists() && file.list()!!.isNotEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    /**
     * Marks the tapped item, clears the previous one, then sets up drawStyle and the sliders for
     * the new item's type.
     */
    override fun onItemClick(position: Int, action: Actions) {
        val model = adapter?.getItem(position)
        // Tapping the current item returns before any state changes.
        if (selectedPosition == position) return
        // A brush pack that is not downloaded stays unselected until its files exist.
        when (model) {
            is DrawImageModel -> model.isSelected = model.isDownloaded
            is DrawColorModel -> model.isSelected = true
            is DrawBlurModel -> model.isSelected = true
        }
        adapter?.notifyItemChanged(position, model)

        if (selectedPosition >= 0) {
            val beforeModel = adapter?.getItem(selectedPosition)
            when (beforeModel) {
                is DrawImageModel -> {
                    beforeModel.isSelected = false
                    // The previous pack also loses its downloading flag, so its row no longer
                    // shows progress.
                    beforeModel.isDownloading = false
                }

                is DrawColorModel -> beforeModel.isSelected = false
                is DrawBlurModel -> beforeModel.isSelected = false
            }
            adapter?.notifyItemChanged(selectedPosition, beforeModel)
        }
        // Updated before the type branch, so a later tap on the same item returns early even while
        // its download is pending.
        selectedPosition = position
        when (val newModel = adapter?.getItem(position)) {
            is DrawImageModel -> {
                binding.lineAlphaSlider.visibility = View.INVISIBLE
                binding.opacityImage.visibility = View.INVISIBLE
                binding.lineSizeSlider.visibility = View.INVISIBLE
                binding.imageSizeSlider.visibility = View.VISIBLE

                val packId = newModel.packId
                drawStyle.drawType = DrawType.EMOJI
                drawStyle.drawImage = newModel
                // The pack's size becomes the stamp size, and the image slider is set from it on
                // the next line.
                drawStyle.imageSize = newModel.size.toFloat()

                binding.imageSizeSlider.value = drawStyle.imageSize.toFloat()
                // Only a pack already on disk is sent to the view model at once; otherwise a
                // download is started.
                if (newModel.isDownloaded) {
                    newModel.updateImagesUrls(requireContext())
                    viewModel.selectItem(drawStyle)
                } else {
                    newModel.isDownloading = true
                    val workManager = WorkManager.getInstance(requireContext())
                    // The tag cancel plus the REPLACE policy on the same unique name keep at most
                    // one brush download queued at a time.
                    workManager.cancelAllWorkByTag("DownloadBrushWorker")
                    // URL is the server base, then "brush2/", the pack id, and "/package.zip".
                    val url = ServerUrl.of("https://brushes.example/") + "brush2/" + packId + "/package.zip"
                    val appWorkManager = WorkManager.getInstance(requireContext())
                    // Work runs only on an unmetered network; on a metered one it waits in the
                    // queue.
                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.UNMETERED)
                        .build()
                    // PACK_ID and PACK_URL are the keys the worker receives as input.
                    val data = Data.Builder()
                        .putString("PACK_ID", packId)
                        .putString("PACK_URL", url)
                        .build()
                    val saveWorkRequest = OneTimeWorkRequestBuilder<DownloadBrushWorker>()
                        .setConstraints(constraints)
                        .setInputData(data)
                        .addTag("DownloadBrushWorker")
                        .build()

                    appWorkManager.enqueueUniqueWork("DownloadBrushWorker", ExistingWorkPolicy.REPLACE, Collections.singletonList(saveWorkRequest))
                    // Observed by request id with the view's lifecycle owner, so updates stop once
                    // the view is destroyed.
                    val liveData: LiveData<*> = workManager.getWorkInfoByIdLiveData(saveWorkRequest.id)
                    liveData.observe(viewLifecycleOwner, FunctionObserver(WorkProgressObserver2(this, newModel, position)))
                }
            }

            is DrawColorModel -> {
                // Line mode reuses the brushSize and opacity already in drawStyle, and the sliders
                // are restored from them.
                drawStyle.apply {
                    drawType = DrawType.LINE
                }

                binding.lineSizeSlider.value = drawStyle.brushSize.toFloat()

                binding.lineAlphaSlider.value = drawStyle.opacity.toFloat()

                binding.imageSizeSlider.visibility = View.INVISIBLE
                binding.lineSizeSlider.visibility = View.VISIBLE
                viewModel.selectItem(drawStyle)

                binding.lineAlphaSlider.visibility = View.VISIBLE
                binding.opacityImage.visibility = View.VISIBLE

            }

            is DrawBlurModel -> {
                // Blur shares brushSize and opacity with line mode, so switching between them
                // keeps both values.
                drawStyle.drawType = DrawType.BLUR

                binding.lineSizeSlider.value = drawStyle.brushSize.toFloat()

                binding.lineAlphaSlider.value = drawStyle.opacity.toFloat()

                binding.imageSizeSlider.visibility = View.INVISIBLE
                binding.lineSizeSlider.visibility = View.VISIBLE
                viewModel.selectItem(drawStyle)

                binding.lineAlphaSlider.visibility = View.VISIBLE
                binding.opacityImage.visibility = View.VISIBLE
            }

            // Reached when there is no adapter or no item at the position; selectedPosition has
            // already been changed by then.
            null -> return
        }
    }

    /**
     * Each listener is created with the fragment when it is constructed and registered in
     * initViews; they reach the panel through the binding.
     */
    private var drawToggleListener = DrawToggleListener(this)
    private var drawSliderListener = DrawSliderListener(this)
    private var brushSizeListener = BrushSizeListener(this)
    private var imageSizeListener = ImageSizeListener(this)
    private var eraserSizeListener = EraserSizeListener(this)
    private var drawZOrderListener = DrawZOrderListener(this)
    private var drawSliderChangeListener = DrawSliderChangeListener(this)
    private var opacityListener = OpacityListener(this)

    /**
     * It initializes the views.
     */
    private fun initViews() {
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.itemsRecyclerView.setHasFixedSize(true)
        binding.itemsRecyclerView.layoutManager = layoutManager
        adapter = RecyclerItemAdapter()
        val itemDecoration = DrawItemDecoration(
            resources.getDimensionPixelSize(R.dimen.decoration_spacing3),
            resources.getDimensionPixelSize(R.dimen.draw_magic_spacing)
        )
        binding.itemsRecyclerView.addItemDecoration(itemDecoration)

        // Evaluating the property fills items before the list is submitted.
        imagesDrawerSize
        adapter!!.submitList(items)
        adapter!!.onItemClickListener = this
        binding.itemsRecyclerView.adapter = adapter

        // A fresh DrawStyle is made on each view creation, so earlier slider settings are not
        // carried over.
        drawStyle = DrawStyle().apply {
            drawType = DrawType.LINE
        }
        binding.drawType.addOnButtonCheckedListener(drawToggleListener)
        binding.drawingMode.addOnButtonCheckedListener(drawZOrderListener)
        binding.lineSizeSlider.addOnSliderTouchListener(drawSliderListener)
        binding.imageSizeSlider.addOnSliderTouchListener(drawSliderChangeListener)

        binding.lineSizeSlider.addOnChangeListener(brushSizeListener)
        binding.imageSizeSlider.addOnChangeListener(imageSizeListener)
        binding.eraserSizeSlider.addOnChangeListener(eraserSizeListener)
        binding.lineAlphaSlider.addOnChangeListener(opacityListener)
    }

    /**
     * Orders brush packs by ascending order field, and a null on either side compares equal.
     * Non-DrawImageModel values throw ClassCastException, so only brush models are sorted.
     */
    class DrawOrderComparator : Comparator<Any?> {
        override fun compare(o1: Any?, o2: Any?): Int {
            val m1 = o1 as DrawImageModel?
            val m2 = o2 as DrawImageModel?
            return if (m1 != null && m2 != null) m1.order - m2.order else 0
        }
    }

    /**
     * Adapts WorkProgressObserver2 to a LiveData Observer by forwarding each WorkInfo value to its
     * invoke.
     */
    private class FunctionObserver(private val function: WorkProgressObserver2) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            val z1 = other is Observer<*>
            val z2 = other is FunctionAdapter
            if (z1 && z2) {
                // Two wrappers around the same delegate are equal, and hashCode below uses that
                // same delegate to stay consistent.
                return function == (other as FunctionAdapter).functionDelegate
            }
            return false
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }
    }

}
