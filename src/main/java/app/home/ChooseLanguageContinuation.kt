/*
 * Shows a single-choice language dialog on the main thread with the getDefaultLangIndex entry
 * preselected. One IntRef is shared so that SelectedIndexListener records each tap and
 * LanguageChangeListener reads the final index when Select is pressed.
 */
package app.home

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.activities.HomeActivity

suspend fun HomeActivity.chooseLanguage() {
    // A mutable holder is needed because both listeners use the index after this function has
    // returned.
    val selectedIndex = Ref.IntRef().apply { element = getDefaultLangIndex() }
    withContext(Dispatchers.Main) {
        val builder = MaterialAlertDialogBuilder(this@chooseLanguage)
        // The list's places are LanguageLocales' places: LanguageChangeListener applies and stores
        // the chosen one, then recreates the activity.
        builder.setTitle(R.string.languages).setSingleChoiceItems(
            R.array.langs, selectedIndex.element, SelectedIndexListener(selectedIndex)
        ).setPositiveButton(R.string.action_select, LanguageChangeListener(selectedIndex, this@chooseLanguage))
        builder.create().show()
    }
}
