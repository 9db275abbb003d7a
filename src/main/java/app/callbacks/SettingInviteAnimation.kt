/*
 * Reads the stored preferences, and when showInvite is set, fades the invite panel in and out.
 * After a 250 ms delay it runs seven 250 ms passes and ends fully visible.
 */
package app.callbacks

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import sticker.ly.frg.SettingFragment

suspend fun SettingFragment.SettingInviteAnimation() {
    val preferences = preferencesRepository!!.fetchInitialPreferences()
    if (preferences.showInvite) {
        ObjectAnimator.ofFloat(binding!!.invitePanel, "alpha", 0f, 1f).apply {
            duration = 250L
            startDelay = 250L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = 6
            start()
        }
    }
}
