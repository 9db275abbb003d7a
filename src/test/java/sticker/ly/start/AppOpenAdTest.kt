/*
 * Checks the app-open ad gate in AppOpenAdManager: the test resets the manager's shared fields,
 * loads an ad through AppOpenAdLoadCallback, then calls showAdIfAvailable with loadTime placed
 * relative to now. Every call ends by invoking the AdCallback, counted in unavailable, whether or
 * not an ad shows. A shown ad clears AppOpenAdManager.ad and resets vIncrementUse to 0, while a
 * blocked one leaves both as they were.
 */
package sticker.ly.start

import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.ads.AdCallback
import app.ads.AppOpenAdLoadCallback
import app.ads.AppOpenAdManager

@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {

    @Test
    fun loadedAdShowsAtMostOncePerSeventySecondsAndResetsTheUseCount() {
        val activity = startApp().get()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        var unavailable = 0
        val afterAd = AdCallback { unavailable++ }
        // These fields are process-wide state that earlier tests may have left set, so they are
        // cleared before loading.
        AppOpenAdManager.ad = null
        AppOpenAdManager.isLoading = false

        AppOpenAd.load(app, app.getString(sticker.ly.R.string.inst_admob_id), AdRequest.Builder().build(), AppOpenAdLoadCallback(app))
        idle()
        assertNotNull(AppOpenAdManager.ad)

        // last shown 71 s ago: the ad shows (the stand-in reports it shown, then dismissed), the
        // caller goes on, and the use count starts again
        prefs.edit().putInt("vIncrementUse", 4).commit()
        // loadTime is in seconds: Date().time is milliseconds, so dividing by 1000 and subtracting
        // 71 puts it 71 s back, just past the 70 s gap.
        AppOpenAdManager.loadTime = Date().time / 1000 - 71
        AppOpenAdManager.showAdIfAvailable(activity, afterAd)
        assertNull(AppOpenAdManager.ad)
        assertEquals(1, unavailable)
        assertEquals(0, prefs.getInt("vIncrementUse", -1))

        // a new ad within 70 s of that: not shown, the caller goes on at once
        AppOpenAd.load(app, "id", AdRequest.Builder().build(), AppOpenAdLoadCallback(app))
        idle()
        prefs.edit().putInt("vIncrementUse", 2).commit()
        AppOpenAdManager.showAdIfAvailable(activity, afterAd)
        assertNotNull(AppOpenAdManager.ad)
        assertEquals(2, unavailable)
        assertEquals(2, prefs.getInt("vIncrementUse", -1))
    }
}
