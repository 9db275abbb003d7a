package sticker.ly

import android.app.Application
import app.util.AppCompatDelegateHelper
import asyncutil.CoroutineUtils
import eventloop.DispatcherHub
import imaging.Img
import kotlinx.coroutines.internal.d_2
import kotlinx.coroutines.launch
import prefs.PreferenceStore
import scopes.CoroutineScopeUtils

class StickersApplication :Application() {

	val scope:d_2 = CoroutineScopeUtils.createScope(CoroutineUtils.newContext())
	override fun onCreate() {
		super.onCreate()
		// 1 applies when no NIGHT_MODE value is stored.
		AppCompatDelegateHelper.setNightMode(
			PreferenceStore.get(this).getInt("NIGHT_MODE",1)
		)

		// Runs asynchronously, so an activity may start before Img is initialized.
		scope.launch(DispatcherHub.scheduler) {
			Img.initialize(this@StickersApplication, null)
		}
	}
}
