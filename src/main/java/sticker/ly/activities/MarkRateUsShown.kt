/*
 * Sets the vIsRateUsShown flag to true in the default shared preferences and swallows any
 * exception.
 */
package sticker.ly.activities

import androidx.preference.PreferenceManager

internal suspend fun markRateUsShown(activity: HomeActivity) {
	try {
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("vIsRateUsShown", true).apply()
	} catch(e :Exception) {
		Unit
	}
}
