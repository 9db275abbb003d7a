package sticker.ly.settings

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import app.callbacks.SettingFragmentArgs
import navhost.NavHostLookup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.frg.SettingFragment
import sticker.ly.start.idle
import sticker.ly.start.startApp

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    private lateinit var controller: ActivityController<HomeActivity>
    private val activity: HomeActivity get() = controller.get()

    private fun current(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Settings from the categories screen's menu, or the settings destination opened with [args]. */
    private fun openSettings(args: SettingFragmentArgs? = null): SettingFragment {
        controller = startApp()
        if (args == null) current()!!.onOptionsItemSelected(RoboMenuItem(R.id.settingsItem))
        else NavHostLookup.findNavController(activity).navigate(R.id.action_global_settingsFragment, args.toBundle())
        idle()
        return current() as SettingFragment
    }

    private fun click(row: Int) {
        activity.findViewById<View>(row).performClick()
        idle()
    }

    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun rowsOpenFeedbackMailStorePolicyAndInviteChooser() {
        openSettings()
        click(R.id.email_panel)
        dialog().findViewById<TextView>(R.id.input)!!.text = "Nice app"
        dialog().getButton(Dialog.BUTTON_POSITIVE).performClick()
        idle()
        val mail = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(Uri.parse("mailto:"), mail.data)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Nice app"))

        click(R.id.rate_panel)
        assertEquals(Uri.parse("market://details?id=sticker.ly"), started().data)
        click(R.id.policy_panel)
        assertEquals(Uri.parse("https://stickers.example/privacy-policy"), started().data)
        click(R.id.invite_panel)
        val share = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(activity.getString(R.string.share_app_link)))
    }

    @Test
    fun themeRowStoresAndAppliesNightMode() {
        openSettings()
        assertEquals("Off", activity.findViewById<TextView>(R.id.current_theme_name).text.toString())
        click(R.id.theme_panel)
        dialog().listView.performItemClick(null, 0, 0)
        idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, PreferenceManager.getDefaultSharedPreferences(activity).getInt("NIGHT_MODE", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // the reopened screen shows the stored mode
        assertEquals("On", (current() as SettingFragment).binding!!.currentThemeName.text.toString())
    }
}
