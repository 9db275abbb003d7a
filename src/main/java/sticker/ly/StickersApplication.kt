package sticker.ly

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.facebook.drawee.backends.pipeline.Fresco
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class StickersApplication :Application() {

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
