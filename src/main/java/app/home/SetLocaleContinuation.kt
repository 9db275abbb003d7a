/*
 * Saves the given locale's language code to settings in a lifecycle coroutine; a null locale
 * changes nothing.
 */
package app.home

import androidx.lifecycle.lifecycleScope
import java.util.Locale
import kotlinx.coroutines.launch
import sticker.ly.activities.HomeActivity

fun HomeActivity.setLocale(code: Locale?) {
    lifecycleScope.launch {
        if (code != null) {
            code.language
            setting.setLocal(code.language)
        }
    }
}
