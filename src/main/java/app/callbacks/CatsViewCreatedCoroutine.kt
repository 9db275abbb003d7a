/*
 * Decides, once the cats screen view exists, whether to ask for notification access. It asks only
 * when the use count is positive, the add-to-WhatsApp guide flag is set and the
 * notifications-request flag is not, all read from default shared preferences. On the main
 * dispatcher it first links a fragment result to the system settings, then checks the Android 13
 * permission.
 */
package app.callbacks

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.preference.PreferenceManager
import app.util2.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.frg.CatsFragment

suspend fun catsViewCreated(fragment: CatsFragment) {
    // The !! throws when the fragment has no context, so this must run while it is attached.
    val usageCount = fragment.context?.let { AppHelper.getUseCount(it) }!!
    if (usageCount > 0) {
        val isAddToWhatsAppGuideShown = fragment.context?.let {
            PreferenceManager.getDefaultSharedPreferences(it)
                .getBoolean("vIsAddToWhatsAppGuideShown", false)
        }
        // A null here also means no context, and !! then throws; a false flag skips the whole
        // prompt.
        if (isAddToWhatsAppGuideShown!!) {
            if (fragment.context?.let {
                    !PreferenceManager.getDefaultSharedPreferences(it)
                        .getBoolean("vIsShowNotificationsRequestShown", false)
                } == true) {

                withContext(Dispatchers.Main) {
                    // Only a true "camera_result_key" in a "settings_tag" result opens settings;
                    // any other result is ignored.
                    fragment.setFragmentResultListener("settings_tag") { _, bundle ->

                        val action = bundle.getBoolean("camera_result_key")
                        if (action) {
                            // Android 8.0 and later open the app's own notification page; older
                            // versions fall back to app details, addressed by a package URI.
                            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .putExtra(
                                        Settings.EXTRA_APP_PACKAGE,
                                        fragment.requireContext().packageName
                                    )
                            } else {
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    .setData(
                                        Uri.fromParts(
                                            "package",
                                            fragment.requireContext().packageName, null
                                        )
                                    )
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            try {
                                fragment.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                // With no activity to handle the intent, the error is only
                                // printed.
                                e.printStackTrace()
                            }
                        }
                    }

                    // If the permission is already granted, no flag is set, so the check repeats
                    // on the next call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(
                                fragment.requireContext(),
                                Manifest.permission.POST_NOTIFICATIONS
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // A rationale means the user denied before, so the flag is set and the
                            // dialog replaces the system prompt.
                            if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                                fragment.context?.let {
                                    AppHelper.setNotificationsRequestShown(
                                        it, true
                                    )
                                }
                                DontAskAgainDialog().show(
                                    fragment.parentFragmentManager,
                                    "notification_tag"
                                )
                            } else {
                                fragment.activityResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                        }
                    } else {
                        // Below Android 13 there is no runtime prompt, so the request is only
                        // marked as shown.
                        fragment.context?.let { AppHelper.setNotificationsRequestShown(it, true) }
                    }
                }
            }
        }
    }
    withContext(Dispatchers.Main) {
    }
}
