/*
 * Shows a two-column grid of fonts and five style preview buttons for the text style held by an
 * activity-scoped view model, and writes changes back to that model. onCreateView builds the
 * binding, and onViewCreated fills the font list and wires the previews. Two paths edit the shared
 * EditorTextStyle: applyStyleSelection for a preview or cancel tap, and onFontSelected for a grid
 * tap. Both mark the new font selected and the old one unselected in fontList, refresh those
 * adapter items with a payload, and publish the style through viewModel.selectItem. The binding
 * exists only between onCreateView and onDestroyView.
 */
package sticker.ly.maker.frg

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import styles.ShadowStyle
import app.editor.FontListLoader
import app.editor.adapter.FontPickerAdapter
import app.editor.adapter.FontStyles
import sticker.ly.R
import sticker.ly.maker.models.EditorTextStyle
import sticker.ly.maker.models.FontModel
import sticker.ly.maker.models.TextStyleViewModel
import sticker.ly.maker.views.DrawImageDraweeView
import sticker.ly.databinding.FragmentTextFontBinding

/**
 * Implements FontClickListener so that grid taps reach onFontSelected once the fragment is set as
 * the adapter's listener.
 */
class EditorFontsFragment : Fragment(), FontStyles.FontClickListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onViewCreated in FontStyles.fontStyles order and handed to the adapter; reading
     * it before then throws. Entries are looked up with indexOf, which depends on FontModel
     * equality.
     */
    lateinit var fontList: MutableList<FontModel>
    /**
     * Null outside the view lifecycle and cleared in onDestroyView, so the fragment keeps no views
     * after they are destroyed.
     */
    @JvmField var binding: FragmentTextFontBinding? = null

    /**
     * Scoped to the activity, so other fragments in the same activity share the same selectedItem.
     */
    val viewModel: TextStyleViewModel by activityViewModels()

    /**
     * Null when the view model holds nothing or a value of another type; in that case taps on
     * previews and fonts change no style.
     */
    @JvmField var selectedStyle: EditorTextStyle? = null
    @JvmField var adapter: FontPickerAdapter? = null
    private var layoutManager: GridLayoutManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_text_font, container, false)

        // Id of the required view being looked up, reported if it is missing
        var missingId = R.id.fonts_styles_scroll
        // Each lookup first records its id in missingId, so the first view found null is the one
        // named in the exception. The scroll view, guideline and panel are only checked and are
        // not kept in the binding.
        if (root.findViewById<HorizontalScrollView>(R.id.fonts_styles_scroll) != null) {
            missingId = R.id.guideline5
            if (root.findViewById<Guideline>(R.id.guideline5) != null) {
                missingId = R.id.stickers_panel
                if (root.findViewById<ConstraintLayout>(R.id.stickers_panel) != null) {
                    missingId = R.id.temp_style_1
                    val tempStyle1: SimpleDraweeView? = root.findViewById(R.id.temp_style_1)
                    if (tempStyle1 != null) {
                        missingId = R.id.temp_style_2
                        val tempStyle2: DrawImageDraweeView? = root.findViewById(R.id.temp_style_2)
                        if (tempStyle2 != null) {
                            missingId = R.id.temp_style_3
                            val tempStyle3: DrawImageDraweeView? = root.findViewById(R.id.temp_style_3)
                            if (tempStyle3 != null) {
                                missingId = R.id.temp_style_4
                                val tempStyle4: DrawImageDraweeView? = root.findViewById(R.id.temp_style_4)
                                if (tempStyle4 != null) {
                                    missingId = R.id.temp_style_5
                                    val tempStyle5: DrawImageDraweeView? = root.findViewById(R.id.temp_style_5)
                                    if (tempStyle5 != null) {
                                        missingId = R.id.temp_style_cancel
                                        val tempStyleCancel: ImageView? = root.findViewById(R.id.temp_style_cancel)
                                        if (tempStyleCancel != null) {
                                            missingId = R.id.text_fonts_recycler_view
                                            val textFontsRecyclerView: RecyclerView? =
                                                root.findViewById(R.id.text_fonts_recycler_view)
                                            if (textFontsRecyclerView != null) {
                                                // root is cast to ConstraintLayout, so a layout
                                                // whose root has another type throws
                                                // ClassCastException here.
                                                binding = FragmentTextFontBinding(
                                                    root as ConstraintLayout,
                                                    tempStyle1,
                                                    tempStyle2,
                                                    tempStyle3,
                                                    tempStyle4,
                                                    tempStyle5,
                                                    tempStyleCancel,
                                                    textFontsRecyclerView
                                                )

                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views is absent from the inflated layout.
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        viewModel.selectedItem.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // A value of another type raises ClassCastException, which is swallowed here and
            // leaves selectedStyle null.
            selectedStyle = viewModel.selectedItem.value as EditorTextStyle?
        } catch (ex: Exception) {
        }
        // Any failure in this block is only printed, which can leave the grid without an adapter
        // while the rest of onViewCreated still runs.
        try {
            fontList = ArrayList()
            for (fontStyle in FontStyles.fontStyles) {
                fontList.add(FontModel(fontStyle))
            }
            layoutManager = androidx.recyclerview.widget.GridLayoutManager(requireActivity(), 2)
            binding!!.textFontsRecyclerView.setHasFixedSize(true)
            binding!!.textFontsRecyclerView.layoutManager = layoutManager
            adapter = FontPickerAdapter().apply {
                submitList(fontList)
                onFontPickerClickListener = this@EditorFontsFragment
            }
            binding!!.textFontsRecyclerView.adapter = adapter

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Each value of selectedItem, including one already held when observing starts, is passed
        // to a new FontListLoader built for this fragment.
        viewModel.selectedItem.observe(viewLifecycleOwner, { selected -> FontListLoader(this).invoke(selected)
        })
        // Preview images are loaded from the app's assets through the views' setImageURI(uri,
        // context).
        binding!!.tempStyle1.setImageURI(
            Uri.parse("asset:///temp_text_style/temp_c1_prev.webp"),
            requireContext()
        )
        binding!!.tempStyle2.setImageURI(
            Uri.parse("asset:///temp_text_style/temp_c2.webp"),
            requireContext()
        )

        binding!!.tempStyle3.setImageURI(
            Uri.parse("asset:///temp_text_style/temp_c3.webp"),
            requireContext()
        )

        binding!!.tempStyle4.setImageURI(
            Uri.parse("asset:///temp_text_style/temp_c4.webp"),
            requireContext()
        )

        binding!!.tempStyle5.setImageURI(
            Uri.parse("asset:///temp_text_style/temp_c5.webp"),
            requireContext()
        )
        // Cancel passes ShadowStyle.NONE; which preview state follows depends on that constant's
        // ordinal in updateButtonStates.
        binding!!.tempStyleCancel.setOnClickListener {
            applyStyleSelection(ShadowStyle.NONE)
        }

        // Buttons are not paired with styles in order (for example, tempStyle5 gives
        // SOLID_LETTER), so the index table in updateButtonStates must stay in step with these
        // pairs.
        binding!!.tempStyle1.setOnClickListener {
            applyStyleSelection(ShadowStyle.OUTLINE_AND_GLOW)
        }
        binding!!.tempStyle5.setOnClickListener {
            applyStyleSelection(ShadowStyle.SOLID_LETTER)
        }
        binding!!.tempStyle2.setOnClickListener {
            applyStyleSelection(ShadowStyle.NEON_GLOW)
        }
        binding!!.tempStyle3.setOnClickListener {
            applyStyleSelection(ShadowStyle.STYLE_3)
        }
        binding!!.tempStyle4.setOnClickListener {
            applyStyleSelection(ShadowStyle.OUTLINE_NEON)
        }

    }

    /**
     * Activates the style preview that matches the given shadow style.
     */
    fun updateButtonStates(selectedStyle: ShadowStyle) {
        // Works on enum ordinals, so reordering or inserting ShadowStyle constants changes which
        // preview lights up. For example, ordinal 6 gives index 1, so tempStyle2 is activated and
        // the other four are deactivated; ordinal 2 gives index 4, which is tempStyle5.
        try {
            // Index of the preview to activate; -1 deactivates all of them
            val selectedIndex = when (selectedStyle.ordinal) {
                0, 1 -> -1
                2 -> 4
                5 -> 0
                6 -> 1
                7 -> 2
                8 -> 3
                else -> return  // Other styles leave the previews unchanged
            }

            val styleButtons = listOf(
                binding!!.tempStyle1,
                binding!!.tempStyle2,
                binding!!.tempStyle3,
                binding!!.tempStyle4,
                binding!!.tempStyle5
            )

            // With -1 no index matches, so every button is deactivated.
            styleButtons.forEachIndexed { index, button ->
                button.isActivated = (index == selectedIndex)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Order matters: the old font is read before setShadowStyle and the new one after, so a style
     * that changes the font moves the grid selection. Both models are rebuilt from fontStyle and
     * located with indexOf. A font missing from the list gives -1, and the assignment then throws;
     * that exception is caught and printed after the view model has already been updated.
     */
    fun applyStyleSelection(style: ShadowStyle) {
        try {

            // Preview states are updated even when selectedStyle is null.
            updateButtonStates(style)
            selectedStyle?.let { s ->
                val oldFont = FontModel(s.textFont?.fontStyle)
                selectedStyle?.setShadowStyle(style, requireContext())
                val newFont = FontModel(selectedStyle?.textFont?.fontStyle)
                // The style is published before the list is touched, so observers see the new
                // shadow style even if the list update fails.
                viewModel.selectItem(selectedStyle!!)
                newFont.isSelected = true
                fontList[fontList.indexOf(newFont)] =
                    newFont
                adapter!!.notifyItemChanged(fontList.indexOf(newFont), newFont)
                oldFont.isSelected = false
                fontList[fontList.indexOf(oldFont)] =
                    oldFont
                adapter!!.notifyItemChanged(fontList.indexOf(oldFont), oldFont)
                // The scroll is delayed by 100 ms, and binding is read with safe calls because the
                // view may be destroyed before the callback runs.
                binding!!.textFontsRecyclerView.postDelayed({
                    binding?.textFontsRecyclerView?.scrollToPosition(fontList.indexOf(newFont))
                }, 100L)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }


    /**
     * The tapped model becomes the style's textFont before the list is updated. Any failure, such
     * as no previous font or a font missing from the list, is printed and skips the remaining
     * steps, including viewModel.selectItem.
     */
    override fun onFontSelected(fontModel: FontModel) {
        selectedStyle?.let {
            try {
                val oldFont = it.textFont
                it.textFont = fontModel
                fontModel.isSelected = true
                val indexOf = fontList.indexOf(fontModel)
                // Sets the flag on the list's own element, which may be a different object that is
                // equal to fontModel.
                fontList[indexOf].isSelected = true
                adapter!!.notifyItemChanged(indexOf, fontModel)
                oldFont!!.isSelected = false
                val indexOf1 = fontList.indexOf(oldFont)
                fontList[indexOf1].isSelected = false
                adapter!!.notifyItemChanged(indexOf1, oldFont)
                viewModel.selectItem(selectedStyle!!)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

}
