package sticker.ly.activities

import prefs.PreferenceStore

internal suspend fun markRateUsShown(activity: HomeActivity) {
	// Any failure saving the flag is swallowed, so callers never see it.
	try {
		PreferenceStore.get(activity).edit().putBoolean("vIsRateUsShown", true).apply()
	} catch(e :Exception) {
		Unit
	}
}
