/*
 * Drives the feedback, rating, language and night-mode dialogs of HomeActivity and checks what
 * they leave behind. It looks at the intents they start, read from Robolectric's shadow of the
 * activity, the preferences and DataStore settings they write, and the global Locale and night
 * mode. latestDialog returns the newest dialog Robolectric recorded, so each step opens its dialog
 * before reading it. Locale and the default night mode are process-wide, so restore puts them back
 * after every test.
 */
package sticker.ly.start

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.home.NightModeClickListener
import app.home.chooseLanguage
import app.util2.AppHelper
import com.google.android.material.textfield.TextInputEditText
import sticker.ly.R
import sticker.ly.data.StickersPreferencesRepository

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * Captured when the test instance is built, before any test changes the default.
     */
    private val deviceLocale = Locale.getDefault()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @After
    fun restore() {
        Locale.setDefault(deviceLocale)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    @Test
    fun feedbackIsAnEmailWithTheDeviceInfo() {
        val activity = startApp().get()
        activity.showFeedbackDialog()
        val dialog = latestDialog()
        dialog.findViewById<TextInputEditText>(R.id.input)!!.setText("The search is slow")
        // The click's work is posted to the main looper; idle runs it so the started activity is
        // recorded.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // The mail is wrapped in a chooser, so the send intent itself is the chooser's
        // EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(Uri.parse("mailto:"), mail.data)
        assertEquals("feedback@stickers.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The typed text comes first, then a newline and the device details.
        assertTrue(text.startsWith("The search is slow\n"))
        assertTrue(text.contains("Device: ") && text.contains("OS Version: "))
    }

    @Test
    fun fiveStarsOpenTheStorePageFewerAskForFeedbackAndTheDialogIsRemembered() {
        val activity = startApp().get()
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=sticker.ly"))
        // Registers an activity that resolves the store intent, so the package manager reports a
        // handler for it.
        shadowOf(activity.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "store.example"; name = "StoreActivity" }
        })

        activity.showRatingDialog()
        var dialog = latestDialog()
        dialog.findViewById<android.view.View>(R.id.rate5_btn)!!.performClick()
        dialog.findViewById<android.view.View>(R.id.rate_btn)!!.performClick()
        idle()
        assertEquals(store.data, shadowOf(activity).nextStartedActivity.data)
        // The shown flag is written asynchronously, so it is polled rather than read once.
        waitFor("rate-us flag") { prefs.getBoolean("vIsRateUsShown", false) }

        // The same dialog opened again: this time three stars must lead to the feedback dialog
        // rather than the store.
        activity.showRatingDialog()
        dialog = latestDialog()
        dialog.findViewById<android.view.View>(R.id.rate3_btn)!!.performClick()
        dialog.findViewById<android.view.View>(R.id.rate_btn)!!.performClick()
        idle()
        assertNotNull("the feedback dialog follows", latestDialog().findViewById<TextInputEditText>(R.id.input))
    }

    @Test
    fun chosenLanguageIsAppliedAndStored() {
        val activity = startApp().get()
        // chooseLanguage suspends, so it runs in the activity's lifecycleScope, and its dialog
        // appears only after the looper runs, hence the wait.
        activity.lifecycleScope.launch { activity.chooseLanguage() }
        waitFor("language dialog") { ShadowDialog.getLatestDialog() != null }
        val dialog = latestDialog()
        val list: ListView = dialog.listView
        shadowOf(list).performItemClick(3) // Deutsch
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("de", Locale.getDefault().language)
        assertEquals("de", activity.resources.configuration.locales[0].language)
        val settings = StickersPreferencesRepository(AppHelper.getDataStore(app))
        // The DataStore write happens off the main thread, so the stored value is polled until it
        // reads de.
        waitFor("stored language") { runBlocking { settings.fetchInitialPreferences().local } == "de" }
    }

    @Test
    fun nightModeChoiceIsStoredAndApplied() {
        val activity = startApp().get()
        // Calls the listener directly on a throwaway dialog; the assertions show that index 0
        // selects night mode on.
        NightModeClickListener(activity, prefs).onClick(AlertDialog.Builder(activity).create(), 0)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs.getInt("NIGHT_MODE", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The view model's selected item holds the label of the chosen mode.
        assertEquals("On", activity.themeViewModel.selectedItem.value)
    }
}
