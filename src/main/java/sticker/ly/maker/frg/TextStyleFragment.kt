/*
 * Shows a text-style panel whose height and top margin come from the navigation argument hhh.
 * onCreateView inflates the layout, looks up each required child view in turn and builds the
 * binding from them, throwing if any is absent. onViewCreated then sizes the root view and wires
 * the close button to pop the back stack. It also inserts a keyboard tab first and selects the tab
 * at DEFAULT_POSITION. Both view models are scoped to the hosting activity, so other fragments of
 * that activity see the same instances.
 */
package sticker.ly.maker.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import sticker.ly.databinding.FragmentTextStyleBinding
import com.google.android.material.tabs.TabLayout
import app.editor.TextStyleFragmentArgs
import sticker.ly.R
import sticker.ly.db.StickersAppDatabase
import sticker.ly.maker.models.TextEditViewModel
import sticker.ly.maker.models.TextStyleViewModel

class TextStyleFragment : Fragment() {
    /**
     * Assigned only in onCreateView, so reading it before that, or through getBinding, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTextStyleBinding
    val getBinding get() = binding

    val styleModel: TextStyleFragmentArgs by navArgs()

    /**
     * Lazy, so the first access must come while the fragment is attached, since requireContext
     * throws otherwise.
     */
    private val helper by lazy { StickersAppDatabase.getInstance(requireContext()) }

    val textEditViewModel: TextEditViewModel by activityViewModels()

    companion object {
        // The keyboard tab is inserted at this index, ahead of any tabs the layout already has.
        const val KEYBOARD_TAB_POSITION = 0
        // Selected after the keyboard tab is inserted, so it is the tab right after the keyboard
        // tab.
        const val DEFAULT_POSITION = 1
    }

    val textStyleViewModel: TextStyleViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        val inflate: View = inflater.inflate(R.layout.fragment_text_style, container, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.closeBtn
        val imageView = ViewBindings.findChildViewById<ImageView>(inflate, R.id.closeBtn)
        if (imageView != null) {
            // missingId is advanced before each lookup, so the exception below names the first
            // view that was not found.
            missingId = R.id.guideline4
            val guideLineLeft = ViewBindings.findChildViewById<Guideline>(inflate, R.id.guideline4)
            if (guideLineLeft != null) {
                missingId = R.id.guideline40
                val guideLineRight = ViewBindings.findChildViewById<Guideline>(inflate, R.id.guideline40)
                if (guideLineRight != null) {
                    missingId = R.id.line
                    val line = ViewBindings.findChildViewById<View>(inflate, R.id.line)
                    if (line != null) {
                        missingId = R.id.pager
                        val viewPager = ViewBindings.findChildViewById<ViewPager2>(inflate, R.id.pager)
                        if (viewPager != null) {
                            missingId = R.id.tab_layout
                            val tabLayout = ViewBindings.findChildViewById<TabLayout>(inflate, R.id.tab_layout)
                            if (tabLayout != null) {
                                // The cast requires the layout's root to be a ConstraintLayout, or
                                // it throws ClassCastException.
                                binding = FragmentTextStyleBinding(
                                        inflate as ConstraintLayout,
                                        imageView,
                                        guideLineLeft,
                                        guideLineRight,
                                        line,
                                        viewPager,
                                        tabLayout
                                )
                                return getBinding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if the pager is absent, missingId
        // is R.id.pager and the message names that resource.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The cast requires the container to be a FrameLayout. hhh is used as both top margin and
        // height, so hhh = 600 pushes the panel down 600 px and makes it 600 px tall.
        getBinding.root
            .layoutParams
            .also { layoutParams ->
                layoutParams as FrameLayout.LayoutParams
                layoutParams.setMargins(0, styleModel.hhh, 0, 0)
                layoutParams.height = styleModel.hhh
            }
        getBinding.closeBtn.setOnClickListener {
            findNavController().popBackStack()
        }

        // Adding at index 0 shifts any existing tabs one place to the right.
        val tab1 = this.getBinding.tabLayout.newTab()
        tab1.setIcon(R.drawable.ic_keyboard_variant)
        tab1.setText(getString(R.string.btn_keyboard))
        this.getBinding.tabLayout.addTab(
            tab1,
            KEYBOARD_TAB_POSITION
        )

        // The safe call skips selection when there are fewer than two tabs.
        getBinding.tabLayout.getTabAt(DEFAULT_POSITION)?.select()

    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
