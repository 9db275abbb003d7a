package app.home

import sticker.ly.activities.HomeActivity

class ExitFadeJob(private val activity: HomeActivity) {
    fun run() {
        // Failures are swallowed, so the fade is best-effort.
        try {
            // Skipped only when the activity is both destroyed and finishing
            if (activity.isDestroyed && activity.isFinishing) return

            // Fades the overlay to fully transparent; onExitFadeStarted fires as the animation
            // begins.
            activity.binding.exitHint.animate().alpha(0.0f).withStartAction { activity.onExitFadeStarted() }.start()
        } catch (_: Throwable) {
        }
    }
}
