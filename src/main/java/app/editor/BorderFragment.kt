/*
 * Shows a four-column grid of color swatches for a border, which the user can pick from only while
 * a switch is on, and passes each pick to a ColorChangeCallback. onCreateView builds a binding
 * that holds both the list and the switch. onViewCreated disables the list, attaches an
 * EnableToggleListener to the switch, then adds spacing and calls setupRecyclerView to build the
 * list and register this fragment as the adapter's click listener. Taps arrive at onColorSelected,
 * which ignores them while the switch is off; otherwise it moves the isSelected flag to the new
 * model, refreshes both rows and forwards the choice. The binding exists only between onCreateView
 * and onDestroyView.
 */
package app.editor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.ColorChangeCallback
import app.editor.adapter.ColorListAdapter
import app.editor.adapter.ColorPickerAdapter
import sticker.ly.R
import sticker.ly.data.MarginItemDecoration3
import sticker.ly.data.SpacesItemDecoration2
import sticker.ly.maker.models.ColorModel
import sticker.ly.maker.models.ColorType
import sticker.ly.maker.models.PatternGradientModel
import sticker.ly.databinding.BorderBinding

/**
 * Implements ColorClickListener so the adapter can send taps straight to onColorSelected.
 */
class BorderFragment : Fragment(), ColorPickerAdapter.ColorClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below depends on that
     * window. Exposed to Java as a plain field.
     */
    @JvmField var binding: BorderBinding? = null

    /**
     * Assigned in setupRecyclerView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var colors: List<ColorModel>

    /**
     * Set by the host; receives each model accepted by onColorSelected.
     */
    @JvmField var colorCallback: ColorChangeCallback? = null
    var adapter: ColorListAdapter? = null
    /**
     * Starts as a one-color transparent model, the same color value as NO_COLOR, so the first
     * accepted tap always passes the equality check.
     */
    var selectedColor: ColorModel? = ColorModel(ColorType.ONE, *intArrayOf(Color.TRANSPARENT))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_border, container, false)
        // Tracks which ID to report: it names the list until the list is found, then the switch,
        // so the error names the first view that is missing.
        var missingId = R.id.border_color_recycler_view
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.border_color_recycler_view)
        if (recyclerView != null) {
            // Example: the list is present but the switch is absent, so the message below names
            // borderSwitch.
            missingId = R.id.borderSwitch
            val borderSwitch = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.borderSwitch)
            if (borderSwitch != null) {
                // The layout root must be a ConstraintLayout; any other root type throws
                // ClassCastException here.
                val layout = view as ConstraintLayout
                binding = BorderBinding(layout, recyclerView, borderSwitch)
                return layout
            }
        }
        // Reached only when one of the two lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view tree is not kept alive while the fragment sits
        // on the back stack.
        binding = null
    }

    /**
     * Two separate try blocks, so a failure while wiring the switch does not stop the list from
     * being set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            (binding!!.recyclerView as RecyclerView).setEnabled(false)
            (binding!!.borderSwitch as SwitchCompat).setOnCheckedChangeListener(
                EnableToggleListener(this)
            )
        } catch (e: Exception) {

        }
        // The list was disabled in the first block; the switch listener receives this fragment.
        try {
            // The same spacing value is passed as three of the four margins; only the third
            // argument uses remove_color_spacing.
            val padding: Int = resources.getDimensionPixelSize(R.dimen.color_spacing)
            val morePadding: Int = resources.getDimensionPixelSize(R.dimen.remove_color_spacing)
            val itemDecor = MarginItemDecoration3(padding, padding, morePadding, padding)
            (binding!!.recyclerView as RecyclerView).addItemDecoration(itemDecor)
            (binding!!.recyclerView as RecyclerView).setHasFixedSize(true)
            // Adds a second decoration; RecyclerView sums the offsets from both.
            setupRecyclerView()
        } catch (e: Exception) {
            // Any failure is only logged, leaving an empty or partly set up list instead of a
            // crash.
            e.printStackTrace()
        }
    }

    /**
     * Receives taps from the adapter registered in setupRecyclerView.
     */
    override fun onColorSelected(model: ColorModel?) {
        // Tapping the swatch that is already selected does nothing.
        if (selectedColor == model) return
        // While the switch is off, taps are ignored: no flag changes, no redraw and no callback,
        // and selectedColor keeps its previous value.
        if (!(binding!!.borderSwitch as SwitchCompat).isChecked) {
            return
        }
        model?.isSelected = true

        // indexOf matches by equals, so both model and selectedColor must be found in colors for
        // the indexing below to succeed.
        val newModelIndex = colors.indexOf(model)
        val oldModelIndex = colors.indexOf(selectedColor)
        // The flag is set before the row is notified, so the rebind triggered by the notification
        // shows the swatch as selected; the model is the payload.
        colors[newModelIndex].isSelected = true
        adapter?.notifyItemChanged(newModelIndex, model)

        selectedColor?.isSelected = false
        adapter?.notifyItemChanged(oldModelIndex, selectedColor)
        colors[oldModelIndex].isSelected = false
        // Forwarded before selectedColor is replaced, so the next tap is compared against this
        // model.
        colorCallback?.onColorSelected(model)
        selectedColor = model
    }

    /**
     * Call it once per view, because each call adds one more SpacesItemDecoration2 to the same
     * RecyclerView.
     */
    fun setupRecyclerView() {
        // Rebuilt from the context on each call, so earlier isSelected flags are not carried over.
        colors = ColorPickerAdapter.buildColorList(requireContext())

        requireActivity()
        // Four columns per row; for example, ten colors fill three rows laid out as 4, 4 and 2.
        val layoutManager = GridLayoutManager(requireActivity(), 4)

        (binding!!.recyclerView as RecyclerView).setLayoutManager(layoutManager)
        adapter = ColorListAdapter()
        // decoration_spacing feeds this second decoration, separate from the color_spacing values
        // used in onViewCreated.
        val padding: Int = resources.getDimensionPixelSize(R.dimen.decoration_spacing)
        (binding!!.recyclerView as RecyclerView).addItemDecoration(SpacesItemDecoration2(padding))
        // The list is submitted and the listener set before the adapter is attached, so the first
        // layout already has data and click routing.
        adapter?.submitList(colors)
        adapter?.colorPickerListener = this
        (binding!!.recyclerView as RecyclerView).setAdapter(adapter)
    }

    /**
     * Shared by every instance; the companion is initialized together with the class.
     */
    companion object {
        /**
         * A compile-time constant equal to Color.TRANSPARENT, the same value held by the initial
         * selectedColor.
         */
        const val NO_COLOR = Color.TRANSPARENT

        /**
         * Each entry pairs a GradientDrawable orientation with two or three color stops;
         * Color.parseColor throws IllegalArgumentException on a malformed string, which would fail
         * that initialization.
         */
        private val backgroundGradientArray = listOf(
            PatternGradientModel(
                GradientDrawable.Orientation.BL_TR,
                intArrayOf(
                    Color.parseColor("#EAF599"),
                    Color.parseColor("#7BF6F5")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor("#63C1FE"),
                    Color.parseColor("#FBC1F2")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor("#6FE9D3"),
                    Color.parseColor("#9082E6")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor("#FED3FE"),
                    Color.parseColor("#FBCBBF")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.parseColor("#9DF1EC"),
                    Color.parseColor("#4ACBC3")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    Color.parseColor("#FFB983"),
                    Color.parseColor("#FE6DE5")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    Color.parseColor("#C9FEBE"),
                    Color.parseColor("#FEADBA")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.parseColor("#FA7491"),
                    Color.parseColor("#FF9A88")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.parseColor("#FD7096"),
                    Color.parseColor("#FEE331")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    Color.parseColor("#00A9C1"),
                    Color.parseColor("#E6F97E")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    Color.parseColor("#19D2E5"),
                    Color.parseColor("#4326CA")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    Color.parseColor("#FCAC39"),
                    Color.parseColor("#FF4A86")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    Color.parseColor("#FECF08"),
                    Color.parseColor("#FE18BD")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor("#31D9FF"),
                    Color.parseColor("#F08887"),
                    Color.parseColor("#FF5E4F")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor("#42C14A"),
                    Color.parseColor("#00AB81"),
                    Color.parseColor("#003B8E")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor("#004ABF"),
                    Color.parseColor("#CB33A5"),
                    Color.parseColor("#F76061")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.BL_TR,
                intArrayOf(
                    Color.parseColor("#9BEFE1"),
                    Color.parseColor("#4925F4")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.BL_TR,
                intArrayOf(
                    Color.parseColor("#FF7BF5"),
                    Color.parseColor("#5A86FF")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    Color.parseColor("#FAC8FC"),
                    Color.parseColor("#D100E0")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    Color.parseColor("#36D08E"),
                    Color.parseColor("#C8E077"),
                    Color.parseColor("#FF54CE")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    Color.parseColor("#8977EB"),
                    Color.parseColor("#35F4FB"),
                    Color.parseColor("#F5FE7E")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    Color.parseColor("#634EF4"),
                    Color.parseColor("#EBC7FA"),
                    Color.parseColor("#5FE9C9")
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor("#6DCDD0"),
                    Color.parseColor("#BDD7B9"),
                    Color.parseColor("#FFA86D")
                )
            ),
        )
    }


}
