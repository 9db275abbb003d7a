package sticker.ly

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import com.facebook.drawee.backends.pipeline.Fresco
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

// Configuration.Provider: TEMPORARY for issue 19's tests, until issue 18 joins WorkManager to the app's start (WorkManager
// starts on its first use; Robolectric creates the manifest's InitializationProvider only when it is looked up).
class StickersApplication :Application(), Configuration.Provider {

	override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

	val scope:CoroutineScope = CoroutineScope(SupervisorJob())
	override fun onCreate() {
		super.onCreate()
		// 1 applies when no NIGHT_MODE value is stored.
		AppCompatDelegate.setDefaultNightMode(
			PreferenceManager.getDefaultSharedPreferences(this).getInt("NIGHT_MODE",1)
		)

		// Runs asynchronously, so an activity may start before Fresco is initialized.
		scope.launch(Dispatchers.Default) {
			Fresco.initialize(this@StickersApplication, null)
		}
	}
}
