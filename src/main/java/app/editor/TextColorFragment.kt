/*
 * Provides the text-color panel for editing a text style. onCreateView inflates the layout, checks
 * that each required child view exists and wraps them in a FragmentTextColorBinding. onViewCreated
 * reads the selected style from the activity-scoped view model and observes it. It then wires the
 * shadow ball, the opacity slider and two toggle groups, and calls setupColorList to fill the
 * horizontal color list. selectedStyle is the shared state: each handler mutates it in place and
 * passes it back through viewModel.selectItem. The binding exists only between onCreateView and
 * onDestroyView, so every binding!! access depends on that lifecycle order.
 */
package app.editor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.adapter.ColorPickerAdapter
import app.util2.ColorTarget
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.slider.Slider
import sticker.ly.databinding.FragmentTextColorBinding
import listeners.ShadowAngleListener
import kotlin.math.roundToInt
import sticker.ly.R
import sticker.ly.data.MarginItemDecoration3
import sticker.ly.maker.models.ColorModel
import sticker.ly.maker.models.EditorTextStyle
import sticker.ly.maker.models.PatternGradientModel
import sticker.ly.maker.models.TextStyleViewModel
import sticker.ly.maker.views.NestedScrollableHost
import sticker.ly.maker.views.ShadowDragBall

class TextColorFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; any binding!! access outside that window
     * throws.
     */
    @JvmField var binding: FragmentTextColorBinding? = null

    /**
     * The style being edited; handlers change its fields directly and then republish it, so it may
     * be null when nothing is selected.
     */
    @JvmField var selectedStyle: EditorTextStyle? = null

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for
     * TextStyleViewModel gets the same instance and sees the same selected item.
     */
    val viewModel by activityViewModels<TextStyleViewModel>()

    @JvmField var autoSelect = true

    /**
     * Controls whether slider moves write alpha into the text color; setupColorList resets it to
     * TEXT.
     */
    @JvmField var colorTarget = ColorTarget.TEXT

    /**
     * Created anew on each setupColorList call, so its click listener and selected color always
     * belong to the latest list setup.
     */
    @JvmField var colorAdapter: ColorPickerAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_text_color, container, false)
        // id always holds the last resource looked up, so when a lookup fails the exception names
        // the view that was missing.
        var id = R.id.add_text_color_picker_recycler_view
        // Leaving this block early means a required child view is missing
        run missingId@{
            // Each failed lookup exits the labeled run block through return@missingId, which skips
            // the successful return and falls through to the throw below.
            val colorRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@missingId
            id = R.id.ballHelp
            val ballHelp = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@missingId
            id = R.id.border_color_btn
            val borderColorBtn = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@missingId
            id = R.id.colorsScroll
            val colorsScroll = ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@missingId
            id = R.id.font_color_btn
            val fontColorBtn = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@missingId
            id = R.id.label_color_btn
            val labelColorBtn = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@missingId
            id = R.id.nnn
            val nnn = ViewBindings.findChildViewById<NestedScrollableHost>(view, id) ?: return@missingId
            id = R.id.no_shadow2
            // The result is discarded; only the view's presence is required. The same holds for
            // shadow_12 and shadow_22.
            ViewBindings.findChildViewById<Button>(view, id) ?: return@missingId
            id = R.id.seekBar
            val seekBar = ViewBindings.findChildViewById<Slider>(view, id) ?: return@missingId
            id = R.id.seek_image
            val seekImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@missingId
            id = R.id.seek_value_text
            val seekValueText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.shadow_12
            ViewBindings.findChildViewById<Button>(view, id) ?: return@missingId
            id = R.id.shadow_22
            ViewBindings.findChildViewById<Button>(view, id) ?: return@missingId
            id = R.id.shadowBall
            val shadowBall = ViewBindings.findChildViewById<ShadowDragBall>(view, id) ?: return@missingId
            id = R.id.shadow_panel2
            val shadowPanel2 = ViewBindings.findChildViewById<MaterialButtonToggleGroup>(view, id) ?: return@missingId
            id = R.id.toggle_button
            val toggleButton = ViewBindings.findChildViewById<MaterialButtonToggleGroup>(view, id) ?: return@missingId
            // The root must be a ConstraintLayout; any other root makes this cast throw
            // ClassCastException.
            val layout = view as ConstraintLayout
            binding = FragmentTextColorBinding(
                layout, colorRecyclerView, ballHelp, borderColorBtn,
                colorsScroll, fontColorBtn, labelColorBtn, nnn, seekBar,
                seekImage, seekValueText, shadowBall, shadowPanel2, toggleButton
            )
            // Returning here is the only normal exit, so reaching the throw means one of the
            // lookups returned null.
            return layout
        }
        // getResourceName turns the failing id into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed, while the fragment instance itself
        // may live on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initial Setup
        try {
            // Reads the current selection once, before observation starts. A value of another type
            // makes the cast throw, and the empty catch then also skips registering the observer.
            selectedStyle = viewModel.selectedItem.value as EditorTextStyle?

            viewModel.selectedItem.observe(viewLifecycleOwner) { styleItem -> TextStyleUpdater(this).invoke(styleItem)

            }
        } catch (e: Exception) {

        }

        try {
            // Drag coordinates go into shadow and shadow_y, and the style is republished so
            // observers see the new offset; with no selected style the drag changes nothing.
            binding!!.shadowBall.shadowAngleListener = ShadowAngleListener { x, y -> selectedStyle?.let { it.shadow = x; it.shadow_y = y; viewModel.selectItem(it) }
                }

            binding!!.ballHelp.setVisibility(View.VISIBLE)

            // The decoration takes color_spacing in three positions and remove_color_spacing in
            // the third argument slot.
            val colorSpacing = resources.getDimensionPixelSize(R.dimen.color_spacing)
            val ret = resources.getDimensionPixelSize(R.dimen.remove_color_spacing)
            val itemSpacingDecoration = MarginItemDecoration3(
                colorSpacing, colorSpacing, ret, colorSpacing
            )
            binding!!.colorRecyclerView.addItemDecoration(itemSpacingDecoration)

            setupColorList()

            // The value label follows every slider change, user-driven or programmatic, but alpha
            // is written only when a style is selected and colorTarget is TEXT. The float is
            // truncated, so 42.7 is written as 42.
            binding!!.slider.addOnChangeListener(object : Slider.OnChangeListener {
                override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
                    val b = binding!!
                    b.valueText.setText(value.toInt().toString())
                    val style = selectedStyle ?: return
                    if (colorTarget == ColorTarget.TEXT) {
                        style.textColor?.alpha = value.toInt()
                        viewModel.selectItem(style)
                    }
                }
            })

            // Each checked change creates a fresh ShadowStyleToggleListener bound to this fragment
            // and forwards the group, the button id and the checked state.
            binding!!.shadowToggleGroup.addOnButtonCheckedListener { group, id, checked -> ShadowStyleToggleListener(this).onButtonChecked(group, id, checked)
            }

            // Same forwarding pattern as above, with TextStyleToggleListener for the toggleButton
            // group.
            binding!!.toggleButton.addOnButtonCheckedListener { group, id, checked -> TextStyleToggleListener(this).onButtonChecked(group, id, checked)
            }


        } catch (e: Exception) {
            // Any failure during wiring is only printed; handlers registered before the failing
            // step stay active.
            e.printStackTrace()
        }
    }

    /**
     * Switches the panel to text-color mode: it hides the shadow ball and toggle group, shows the
     * opacity controls, builds a new adapter, and syncs the slider and scroll position with the
     * selected style.
     */
    fun setupColorList() {
        colorTarget = ColorTarget.TEXT
        binding!!.shadowBall.setVisibility(View.GONE)
        binding!!.toggleButton.setVisibility(View.GONE)

        val horizontalLayout =
            LinearLayoutManager(
                requireContext(), LinearLayoutManager.HORIZONTAL, false
            )
        binding!!.colorRecyclerView.setLayoutManager(horizontalLayout)

        // The second argument is passed to ColorPickerAdapter as given; its meaning is defined by
        // that class.
        colorAdapter = ColorPickerAdapter(
            requireActivity(), 1
        )
        binding!!.iconView.setImageResource(R.drawable.ic_opacity_24px)
        binding!!.iconView.setVisibility(View.VISIBLE)
        binding!!.slider.setVisibility(View.VISIBLE)
        binding!!.valueText.setVisibility(View.VISIBLE)
        // Marks the current text color before the adapter is attached, so the first bind and
        // findSelectedIndex can reflect it.
        if (selectedStyle != null) colorAdapter!!.setSelectedColor(selectedStyle!!.textColor)
        colorAdapter?.clickListener = object : ColorPickerAdapter.ColorClickListener {
            // Replaces the style's color model with the tapped one and then stamps the slider's
            // current value onto it as alpha, so the chosen opacity carries over to the new color.
            override fun onColorSelected(colorCode: ColorModel) {
                if (selectedStyle != null) {
                    selectedStyle?.textColor = colorCode
                    val textColor = selectedStyle?.textColor
                    if (textColor != null) {
                        textColor.alpha = binding!!.slider.value.toInt()
                    }
                    // Republishing is what lets the observer and other fragments react to the
                    // color change.
                    viewModel.selectItem(selectedStyle!!)
                }
            }
        }
        binding!!.colorRecyclerView.setAdapter(colorAdapter)

        val style = selectedStyle
        if (style != null) {
            // Throws if a selected style has no text color.
            val textColor = style.textColor!!
            // Converts a 0..255 alpha into a rounded percent. For example, alpha 128 gives 128 /
            // 255 * 100 = 50.196, which rounds to 50; alpha 255 gives 100.
            val percent = (textColor.alpha / 255.0f * 100).roundToInt()
            // Setting the value fires the change listener, if one is already attached, which
            // refreshes the label and writes the value back as alpha.
            binding!!.slider.value = percent.toFloat()
            binding!!.valueText.setText(percent.toString())
        }

        // A negative index skips scrolling, so the list stays at its start when no color is
        // marked.
        val selectedIndex = colorAdapter!!.findSelectedIndex()
        if (selectedIndex >= 0) {
            horizontalLayout.scrollToPosition(selectedIndex)
        }
    }

    companion object {

        /**
         * Public constant equal to 0, available to callers through the companion.
         */
        const val START_INDEX = 0

        /**
         * Gradient presets, each pairing a GradientDrawable orientation with two or three colors.
         * Color.parseColor runs once when the companion is initialized and throws
         * IllegalArgumentException for a malformed string. The list holds 23 entries, and only the
         * last one has no index comment.
         */
        private val startGra: ArrayList<PatternGradientModel> = arrayListOf(
                    PatternGradientModel(
                        GradientDrawable.Orientation.BL_TR,
                        intArrayOf(
                            Color.parseColor("#EAF599"),
                            Color.parseColor("#7BF6F5")
                        ) // 1
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            Color.parseColor("#63C1FE"),
                            Color.parseColor("#FBC1F2")
                        ) //2
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            Color.parseColor("#6FE9D3"),
                            Color.parseColor("#9082E6")
                        ) //3
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            Color.parseColor("#FED3FE"),
                            Color.parseColor("#FBCBBF")
                        ) //4
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(
                            Color.parseColor("#9DF1EC"),
                            Color.parseColor("#4ACBC3")
                        ) //5
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf(
                            Color.parseColor("#FFB983"),
                            Color.parseColor("#FE6DE5")
                        ) //6
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf(
                            Color.parseColor("#C9FEBE"),
                            Color.parseColor("#FEADBA")
                        ) //7
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(
                            Color.parseColor("#FA7491"),
                            Color.parseColor("#FF9A88")
                        ) //8
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(
                            Color.parseColor("#FD7096"),
                            Color.parseColor("#FEE331")
                        ) //9
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf(
                            Color.parseColor("#00A9C1"),
                            Color.parseColor("#E6F97E")
                        ) //10
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf(
                            Color.parseColor("#19D2E5"),
                            Color.parseColor("#4326CA")
                        ) //11
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf(
                            Color.parseColor("#FCAC39"),
                            Color.parseColor("#FF4A86")
                        ) //12
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf(
                            Color.parseColor("#FECF08"),
                            Color.parseColor("#FE18BD")
                        ) //13
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            Color.parseColor("#31D9FF"),
                            Color.parseColor("#F08887"),
                            Color.parseColor("#FF5E4F")
                        ) // 14
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            Color.parseColor("#42C14A"),
                            Color.parseColor("#00AB81"),
                            Color.parseColor("#003B8E")
                        ) //15
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            Color.parseColor("#004ABF"), Color.parseColor("#CB33A5"),
                            Color.parseColor("#F76061")
                        ) //16
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.BL_TR,
                        intArrayOf(
                            Color.parseColor("#9BEFE1"),
                            Color.parseColor("#4925F4")
                        ) //17
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.BL_TR,
                        intArrayOf(
                            Color.parseColor("#FF7BF5"), Color.parseColor("#5A86FF")
                        ) //18
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf(
                            Color.parseColor("#FAC8FC"),
                            Color.parseColor("#D100E0")
                        ) //19
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf(
                            Color.parseColor("#36D08E"), Color.parseColor("#C8E077"),
                            Color.parseColor("#FF54CE")
                        ) //20
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf(
                            Color.parseColor("#8977EB"),
                            Color.parseColor("#35F4FB"),
                            Color.parseColor("#F5FE7E")
                        ) //21
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf(
                            Color.parseColor("#634EF4"), Color.parseColor("#EBC7FA"),
                            Color.parseColor("#5FE9C9")
                        ) //22
                    ),
                    PatternGradientModel(
                        GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                            Color.parseColor("#6DCDD0"), Color.parseColor("#BDD7B9"),
                            Color.parseColor("#FFA86D")
                        )
                    ),
                )
    }
}
