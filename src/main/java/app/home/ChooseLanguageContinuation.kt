package app.home

import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.activities.HomeActivity

suspend fun HomeActivity.chooseLanguage() {
    // Preselects the current language, so confirming without a tap keeps it.
    var selectedIndex = getDefaultLangIndex()
    withContext(Dispatchers.Main) {
        val builder = MaterialAlertDialogBuilder(this@chooseLanguage)
        builder.setTitle(R.string.languages).setSingleChoiceItems(
            R.array.langs, selectedIndex
        ) { _: DialogInterface, which: Int ->
            selectedIndex = which
        }.setPositiveButton(R.string.action_select) { _: DialogInterface, _: Int ->
            val locales = resources.getStringArray(R.array.locales)
            // One index picks from both arrays, so R.array.locales must stay in the same order as
            // R.array.langs.
            val localeValue = Locale(locales[selectedIndex])
            setLocale(localeValue)
        }
        builder.create().show()
    }
}
