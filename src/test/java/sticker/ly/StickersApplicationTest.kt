/*
 * Checks under Robolectric that the manifest's application class starts, initialises Fresco and
 * applies the night mode stored in the default shared preferences. It checks this first with
 * nothing stored, then again after storing MODE_NIGHT_YES and running onCreate a second time.
 */
package sticker.ly

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StickersApplicationTest {

    @Test
    fun startsFromManifestAndAppliesStoredNightMode() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is StickersApplication)
        // the image library is ready before any activity inflates a view
        assertTrue(Fresco.hasBeenInitialized())
        // nothing stored: NIGHT_MODE defaults to 1 (MODE_NIGHT_NO)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        // commit writes synchronously, unlike apply, so the onCreate run by hand two lines below
        // already reads MODE_NIGHT_YES.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putInt("NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_YES).commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
