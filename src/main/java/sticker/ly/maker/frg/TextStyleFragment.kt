package sticker.ly.maker.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.q_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.ads.qn0
import com.google.android.material.tabs.TabLayout
import app.editor.TextStyleFragmentArgs
import sticker.ly.R
import sticker.ly.db.StickersAppDatabase
import sticker.ly.maker.models.TextEditViewModel
import sticker.ly.maker.models.TextStyleViewModel

/**
 * The layout must sit directly in a FrameLayout, because its parameters are cast to
 * FrameLayout.LayoutParams when the view is created.
 */
class TextStyleFragment : Fragment() {
    lateinit var binding: qn0
    val getBinding get() = binding

    val styleModel: TextStyleFragmentArgs by navArgs()

    /**
     * Lazy, because requireContext() throws until the fragment is attached.
     */
    private val helper by lazy { StickersAppDatabase.getInstance(requireContext()) }

    val textEditViewModel: TextEditViewModel by activityViewModels()

    companion object {
        const val KEYBOARD_TAB_POSITION = 0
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
        val imageView = q_2.l(R.id.closeBtn, inflate) as ImageView?
        if (imageView != null) {
            // Each id is recorded before its lookup, so the exception names the first required
            // view that was not found.
            missingId = R.id.guideline4
            val guideLineLeft = q_2.l(R.id.guideline4, inflate) as Guideline?
            if (guideLineLeft != null) {
                missingId = R.id.guideline40
                val guideLineRight = q_2.l(R.id.guideline40, inflate) as Guideline?
                if (guideLineRight != null) {
                    missingId = R.id.line
                    val line = q_2.l(R.id.line, inflate)
                    if (line != null) {
                        missingId = R.id.pager
                        val viewPager = q_2.l(R.id.pager, inflate) as ViewPager2?
                        if (viewPager != null) {
                            missingId = R.id.tab_layout
                            val tabLayout = q_2.l(R.id.tab_layout, inflate) as TabLayout?
                            if (tabLayout != null) {
                                binding = qn0(
                                        inflate as ConstraintLayout,
                                        imageView,
                                        guideLineLeft,
                                        guideLineRight,
                                        line,
                                        viewPager,
                                        tabLayout
                                )
                                return getBinding.a as ConstraintLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; no binding is assigned then.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (getBinding.a as ConstraintLayout)
            .layoutParams
            .also { layoutParams ->
                layoutParams as FrameLayout.LayoutParams
                // The top margin and the height both take the value passed in the navigation
                // arguments; for example, 300 gives a 300-pixel offset and a 300-pixel height.
                layoutParams.setMargins(0, styleModel.height, 0, 0)
                layoutParams.height = styleModel.height
            }
        (getBinding.b as ImageView).setOnClickListener {
            findNavController().popBackStack()
        }

        // The keyboard tab is inserted first, so DEFAULT_POSITION selects the tab after it. If no
        // other tab exists, getTabAt returns null and nothing is selected.
        val tab1 = (this.getBinding.g as TabLayout).newTab()
        tab1.setIcon(R.drawable.ic_keyboard_variant)
        tab1.setText(getString(R.string.btn_keyboard))
        (this.getBinding.g as TabLayout).addTab(
            tab1,
            KEYBOARD_TAB_POSITION
        )

        (getBinding.g as TabLayout).getTabAt(DEFAULT_POSITION)?.select()

    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
