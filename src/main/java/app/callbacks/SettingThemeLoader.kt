/*
 * Fills in the language and theme labels on the settings screen. load reads the default language
 * index from the hosting HomeActivity and then switches to the Main dispatcher. There,
 * SettingLabelUpdater writes both labels into the fragment's binding.
 */
package app.callbacks

import androidx.appcompat.app.AppCompatDelegate
import app.util2.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.frg.SettingFragment
import java.util.Locale

class SettingThemeLoader(
    private val context: SettingFragment
)
{
    suspend fun load()
    {
        // The cast requires the fragment to be attached to a HomeActivity, otherwise it throws.
        val mode = with(context.activity as HomeActivity) { getDefaultLangIndex() }
    
        withContext(Dispatchers.Main)
        {
            SettingLabelUpdater(
                mode,
                context
            ).update()
        }
    }
    
    class SettingLabelUpdater(
        private val mode: Int,
        private val context: SettingFragment
    )
    {
        fun update()
        {
            context.binding!!.let()
            {
                when(mode)
                {
                    // Index 0 shows the system-default string, and any other index shows the
                    // display name of the JVM default locale.
                    0 ->
                    {
                        it.languageName.setText(R.string.sys_default)
                    }
                    else ->
                    {
                        it.languageName.text = Locale.getDefault().displayName
                    }
                }
            
                // When the fragment is not attached to a context, the theme label is left
                // unchanged.
                context.context?.let()
                {
                    ctx ->
                
                    ctx
                        .let { AppHelper.getIntPref(it, "NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_NO) }
                        .let()
                        {
                            // The "NIGHT_MODE" preference falls back to MODE_NIGHT_NO, so an unset
                            // preference shows "off". Values other than YES or NO, such as
                            // MODE_NIGHT_FOLLOW_SYSTEM, show the system-default string.
                            context.binding!!.currentThemeName.text = context.getString(
                                when (it)
                                {
                                    AppCompatDelegate.MODE_NIGHT_YES -> R.string.on
                                    AppCompatDelegate.MODE_NIGHT_NO -> R.string.off
                                    else -> R.string.sys_default
                                }
                            )
                        }
                }
            }
        }
    }
}
