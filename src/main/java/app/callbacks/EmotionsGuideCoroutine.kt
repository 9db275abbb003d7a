/*
 * Suspends to preselect an emotion chip in SearchByEmotionsFragment and, on first use, to
 * demonstrate horizontal scrolling and show a one-time guide over the chip row. The preference
 * flag vIsEmotionsShown gates both the scroll demonstration and the guide. It is written just
 * before the guide appears, so later calls skip both. Fixed delays space out the chip selection,
 * the scrolling and the guide.
 */
package app.callbacks

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.google.android.material.chip.Chip
import kotlinx.coroutines.delay
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import sticker.ly.R
import sticker.ly.frg.SearchByEmotionsFragment

suspend fun spotlightCoroutineInit(fragment: SearchByEmotionsFragment) {
    delay(100)
    fragment.binding!!.let {
        val checkedId = it.itemsCh.checkedChipId
        // Chips are found by tag: a positive scrollPosition selects the chip tagged with that
        // number, otherwise the chip tagged 1; if no chip has the tag, nothing is clicked.
        if (fragment.scrollPosition > 0) {
            it.itemsCh.findViewWithTag<Chip>(fragment.scrollPosition)?.let { chip ->
                chip.requestFocus()
                chip.performClick()
            }
        } else {
            it.itemsCh.findViewWithTag<Chip>(1)?.let { chip ->
                chip.requestFocus()
                chip.performClick()
            }
        }

        // true when the emotions guide has not been shown yet
        val isEmotionsShown = fragment.context?.let { context ->
            !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("vIsEmotionsShown", false)
        } ?: false
        if (isEmotionsShown) {
            // First-run hint: after 500 ms the row scrolls fully right, after another second back
            // left, then one more second passes before the guide.
            delay(500)
            fragment.binding!!.scrollView.fullScroll(View.FOCUS_RIGHT)
            delay(1000)
            fragment.binding!!.scrollView.fullScroll(View.FOCUS_LEFT)
            delay(1000)
        }
    }

    // The flag is read again, and the guide appears only if it is still unset and navigation is
    // still on searchByEmotionsFragment, so leaving during the delays skips it.
    if ((fragment.context?.let { context ->
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean("vIsEmotionsShown", false)
        } ?: false).not() &&
        fragment.findNavController().currentDestination?.id == R.id.searchByEmotionsFragment
    ) {
        fragment.context?.let { context ->
            try {
                // Written before show, so the guide is not offered again; a failure to write is
                // ignored.
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("vIsEmotionsShown", true).apply()
            } catch (e: Exception) {
            }
        }

        val guideView = GuideView.Builder(fragment.requireContext())
            .setTitle(fragment.getString(R.string.help_emotions_title))
            .setContentText(fragment.getString(R.string.help_emotions_text))
            .setGravity(Gravity.center)
            .setDismissType(DismissType.anywhere)
            .setTargetView(fragment.binding!!.scrollView)
            .setPointerType(PointerType.arrow)
            .setContentTextSize(16)
            .setTitleTextSize(18)
            .setGuideListener {
                // Dismissing the guide, which any tap does, moves on to the suggestions.
                fragment.showSuggestions()
            }
            .build()
        // The fragment keeps the guide in mGuideView.
        fragment.mGuideView = guideView
        guideView.show()
    }
}
