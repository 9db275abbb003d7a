/*
 * Tests the settings screen: its rows for feedback mail, rating, invite and privacy, the
 * night-mode and language pickers, opening with arguments, and turning off the invite prompt. Each
 * test starts the app with startApp and opens settings either from the categories menu or by
 * navigating with arguments. Rows are clicked, and the activities they start are taken from
 * Robolectric's queue one by one. Before each test, AppCompat's list of activity delegates is
 * emptied. After each test, pending DataStore writes are allowed to finish and the activity is
 * torn down, so that night-mode or language changes in one test do not recreate activities from
 * another.
 */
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
import org.junit.After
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
import sticker.ly.start.waitFor
import app.util2.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import sticker.ly.data.StickersPreferencesRepository
import java.util.Locale
import sticker.ly.start.startApp

/**
 * Runs every test on an activity controller that is stored in a field, so teardown can close
 * whatever activity is still open.
 */
@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    private lateinit var controller: ActivityController<HomeActivity>
    /**
     * Read from the controller each time, so after a recreation or a reopen it is the current
     * activity.
     */
    private val activity: HomeActivity get() = controller.get()

    // activities that other test classes left alive would be recreated by a night-mode or language change
    @org.junit.Before
    fun forgetOtherActivities() =
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()

    // DataStore writes begun on the main thread finish while its looper still runs (a write left
    // half-done holds the process-wide DataStore); a live activity would stay among AppCompat's
    // delegates, recreated by the next night-mode change
    @After
    fun close() {
        // A no-op update is queued behind any earlier write, since DataStore runs its updates one
        // at a time; once it completes, the earlier writes have finished.
        val settled = CoroutineScope(Dispatchers.IO).async { AppHelper.getDataStore(sticker.ly.start.app).updateData { it } }
        waitFor("DataStore writes") { settled.isCompleted }
        // A test that fails before it opens settings leaves the controller unset, so it is only
        // closed if it was set.
        if (::controller.isInitialized) controller.pause().stop().destroy()
    }

    /**
     * The primary navigation fragment of the nav host, or null if there is none.
     */
    private fun current(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Settings from the categories screen's menu, or the settings destination opened with [args]. */
    private fun openSettings(args: SettingFragmentArgs? = null): SettingFragment {
        controller = startApp()
        // With no arguments, the settings menu item is sent to the current screen; otherwise the
        // global settings action is navigated with the arguments as a bundle.
        if (args == null) current()!!.onOptionsItemSelected(RoboMenuItem(R.id.settingsItem))
        else NavHostLookup.findNavController(activity).navigate(R.id.action_global_settingsFragment, args.toBundle())
        idle()
        return current() as SettingFragment
    }

    private fun click(row: Int) {
        activity.findViewById<View>(row).performClick()
        idle()
    }

    /**
     * Takes the next started activity off the queue, so each click's intent is read exactly once.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun rowsOpenFeedbackMailStorePolicyAndInviteChooser() {
        openSettings()
        // Each row must have exactly one TextView child; single() throws otherwise.
        assertEquals(listOf("Send feedback", "Rate the app", "Invite friends", "Privacy policy"),
            listOf(R.id.email_panel, R.id.rate_panel, R.id.invite_panel, R.id.policy_panel).map { row ->
                (0 until activity.findViewById<android.view.ViewGroup>(row).childCount).map { activity.findViewById<android.view.ViewGroup>(row).getChildAt(it) }
                    .filterIsInstance<TextView>().single().text.toString() })
        click(R.id.email_panel)
        dialog().findViewById<TextView>(R.id.input)!!.text = "Nice app"
        dialog().getButton(Dialog.BUTTON_POSITIVE).performClick()
        idle()
        // The feedback row starts a chooser; the mail intent is the one wrapped inside it.
        val mail = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(Uri.parse("mailto:"), mail.data)
        // The mail body starts with the text typed into the dialog.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Nice app"))

        click(R.id.rate_panel)
        assertEquals(Uri.parse("market://details?id=sticker.ly"), started().data)
        click(R.id.policy_panel)
        assertEquals(Uri.parse("https://stickers.example/privacy-policy"), started().data)
        click(R.id.invite_panel)
        val share = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The invite text ends with the app's share link string.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(activity.getString(R.string.share_app_link)))
    }

    @Test
    fun themeRowStoresAndAppliesNightMode() {
        openSettings()
        assertEquals("Off", activity.findViewById<TextView>(R.id.current_theme_name).text.toString())
        click(R.id.theme_panel)
        // The first item of the theme list turns night mode on.
        dialog().listView.performItemClick(null, 0, 0)
        idle()
        // Stored in the default SharedPreferences under NIGHT_MODE, which reads 0 when missing,
        // and applied as the default night mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, PreferenceManager.getDefaultSharedPreferences(activity).getInt("NIGHT_MODE", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // the reopened screen shows the stored mode
        assertEquals("On", (current() as SettingFragment).binding!!.currentThemeName.text.toString())
    }

    private fun prefs() = StickersPreferencesRepository(AppHelper.getDataStore(sticker.ly.start.app))

    @Test
    fun languageRowStoresAndAppliesTheChosenLanguage() {
        openSettings()
        click(R.id.general_panel)
        waitFor("language list") { ShadowDialog.getLatestDialog() is AlertDialog }
        // The fourth item gives German, "de", as the next assertion shows.
        dialog().listView.performItemClick(null, 3, 3)
        dialog().getButton(Dialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("de", Locale.getDefault().language)
        // The locale changes at once; the stored value in DataStore arrives later, so it is
        // polled.
        waitFor("stored language") { runBlocking { prefs().fetchInitialPreferences().local } == "de" }
        // the row names the chosen language; "System default" gives the device's again; Bahasa Melayu is Malay
        controller.pause().stop().destroy()
        openSettings()
        waitFor("row label") { activity.findViewById<TextView>(R.id.language_name).text == Locale("de").displayName }
        click(R.id.general_panel)
        dialog().listView.performItemClick(null, 0, 0)
        dialog().getButton(Dialog.BUTTON_POSITIVE).performClick()
        idle()
        // The first item, system default, brings back the device language, English here.
        assertEquals("en", Locale.getDefault().language)
        click(R.id.general_panel)
        // The twelfth item gives "ms", Malay, as the next assertion shows.
        dialog().listView.performItemClick(null, 11, 11)
        dialog().getButton(Dialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("ms", Locale.getDefault().language)
    }

    @Test
    fun openedWithRateOpensStorePage() {
        // These arguments make the screen open the store page as soon as it starts, with no row
        // clicked.
        openSettings(SettingFragmentArgs(false, true))
        assertEquals(Uri.parse("market://details?id=sticker.ly"), started().data)
    }

    @Test
    fun sharingFromTheInviteRowTurnsShowInviteOff() {
        // a user who has launched the app before, asked to invite (the invite row blinks)
        PreferenceManager.getDefaultSharedPreferences(sticker.ly.start.app).edit().putInt("VERSION_CODE", 80).commit()
        runBlocking { prefs().updateShowInvite(true) }
        openSettings()
        click(R.id.invite_panel)
        // The flag is written to DataStore off the main thread, so the test polls until it reads
        // false.
        waitFor("showInvite off") { !runBlocking { prefs().fetchInitialPreferences().showInvite } }
    }
}
