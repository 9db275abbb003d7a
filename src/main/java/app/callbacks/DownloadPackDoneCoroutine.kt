/*
 * Sends the pack to the parent fragment manager under "download_tag", then dismisses the dialog;
 * any exception is swallowed.
 */
package app.callbacks

import androidx.core.os.bundleOf

internal suspend fun downloadPackDone(fragment: DownloadPackFragment): Unit =
    try {
        fragment.parentFragmentManager.setFragmentResult(
            "download_tag",
            bundleOf("camera_result_key" to true, "PACK" to fragment.pack)
        )
        fragment.dismiss()
    } catch (e: Exception) {
    }
