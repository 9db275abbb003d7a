/*
 * Gathers app-wide helpers on one object: thin wrappers over the default SharedPreferences for
 * flags and counters, toast display, device-info text, temp-file creation, package and identity
 * checks, and the intents behind the settings rows. The counter, notify-order and scheduling
 * helpers all read and write through the preference getters and setters here, so they share keys
 * and defaults. The DataStore extension is a separate store, and values written through the
 * SharedPreferences helpers are not visible in it. Several helpers catch or print exceptions so
 * that a failed write, read or toast does not reach the caller.
 */
package app.util2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.preference.PreferenceManager
import java.io.File
import java.util.Calendar
import sticker.ly.R
import sticker.ly.activities.HomeActivity

object AppHelper {
	// Preferences DataStore, created once per process on first access
	val Context.prefsStore: DataStore<Preferences> by preferencesDataStore(name = "download_app_prefs")

	/**
	 * Static entry for callers that cannot use the member-extension syntax, such as Java code; it
	 * returns the same per-process instance.
	 */
	@JvmStatic
	fun getDataStore(context: Context): DataStore<Preferences> = context.prefsStore

	fun getBooleanPref(context: Context, key: String, defaultValue: Boolean): Boolean {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue)
	}

	/**
	 * Any exception from the editor is swallowed, so a failed write is silent. apply() updates
	 * memory at once and writes the file in the background.
	 */
	@JvmStatic fun setBooleanPref(context: Context, key: String, value: Boolean) {
		try {
			PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply()
		} catch (e: Exception) {
		}
	}

	/**
	 * If the key holds a value of another type, getInt throws ClassCastException; several callers
	 * below catch it.
	 */
	fun getIntPref(context: Context, key: String?, default: Int): Int? {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, default)
	}

	@JvmStatic fun setIntPref(context: Context, key: String?, value: Int) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply()
	}

	fun setLongPref(context: Context, key: String?, value: Long) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply()
	}

	/**
	 * The HomeActivity is used only as the Context for the default preferences file.
	 */
	fun setStringPref(activity: HomeActivity, key: String?, v: String) {
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(key, v).apply()
	}

	/**
	 * Builds the support text from the localized description, the fixed app name and version
	 * lines, the device model, and the OS release with its SDK level, e.g. "OS Version: 14 34".
	 * trimIndent strips the raw-string margins, and any exception yields an empty string.
	 */
	fun getDeviceInfo(context: Context): String {
		val sb = StringBuilder()
		return try {
			sb.append(context.getString(R.string.app_info_desc))
				.append(
					"\nsticker.ly\nApp Version: sticker.ly WASticker 2.0.8\n"
				)
			sb.append(
				"""
                Device: ${Build.MODEL}
                """.trimIndent()
			).append("\n")
			sb.append(
				"""
                OS Version: ${Build.VERSION.RELEASE} ${Build.VERSION.SDK_INT}
                """.trimIndent()
			).append("\n ")
			sb.toString()
		} catch (e: Exception) {
			e.printStackTrace()
			""
		}
	}

    /**
     * Creates an empty .png temp file whose name is "c" plus the current millis plus random
     * characters. The directory argument is null, so the file goes in the JVM default temp
     * directory; it is marked deleteOnExit, and any failure returns null.
     */
    fun createTempImageFile(context: Context): File? {
		return try {
            File(context.cacheDir, "images").let {
                val file = File.createTempFile("c" + System.currentTimeMillis(), ".png", null)
                file.createNewFile()
                file.deleteOnExit()
                file.absolutePath
                file
            }
		} catch (e: Exception) {
			e.printStackTrace()
			null
		}
	}

    /**
     * Below Android 12, the toast uses the toast_item layout with the message in item_title and no
     * gravity; from 12 on, a plain text toast is shown. A failure while building the custom view
     * is printed and the plain toast still shows, while a failure in makeText or show is ignored.
     */
    @JvmStatic fun showShortToast(context: Context, message: Int) {
        try {
            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    val layout = (context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                    ) as LayoutInflater).inflate(R.layout.toast_item, null)
                    val textView = layout.findViewById<TextView>(R.id.item_title)
                    textView.text = context.getString(message)
                    toast.view = layout
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    toast.setGravity(Gravity.NO_GRAVITY, 0, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            toast.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Same as showShortToast, with LENGTH_LONG.
     */
    @JvmStatic fun showLongToast(context: Context, message: Int) {
        try {
            val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    val layout = (context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                    ) as LayoutInflater).inflate(R.layout.toast_item, null)
                    val textView = layout.findViewById<TextView>(R.id.item_title)
                    textView.text = context.getString(message)
                    toast.view = layout
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    toast.setGravity(Gravity.NO_GRAVITY, 0, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            toast.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns ApplicationInfo.enabled for the package, or false when the package is not installed;
     * other exceptions propagate.
     */
    @JvmStatic fun isPackageEnabled(
		context: Context, packageName: String, packageManager: PackageManager
    ): Boolean {
		var isEnabled = false
		try {
            isEnabled = packageManager.getApplicationInfo(packageName, 0).enabled
		} catch (e: PackageManager.NameNotFoundException) {
		}
		return isEnabled
	}

    // Throws when the app runs under another package or process name
    fun checkAppIdentity(context: Context) {
		// The process name and package name are compared with the literal, and the first mismatch
		// throws this single shared Exception.
		val exception = Exception("")
		if (context.applicationInfo.processName != "sticker.ly") {
			throw exception
		}
		if (context.applicationInfo.packageName != "sticker.ly") {
			throw exception
		}
		if (context.applicationInfo.packageName != "sticker.ly") {
			throw exception
		}
		if (context.applicationInfo.processName != "sticker.ly") {
			throw exception
		}
	}

    /**
     * Stores the epoch millis three calendar days from now. Calendar rolls over month ends, so a
     * call on day 30 of a 31-day month at 10:00 stores day 2 of the next month at 10:00.
     */
    @JvmStatic fun scheduleWaNotification(context: Context) {
        val calendar = Calendar.getInstance()
        calendar.add(
            Calendar.DAY_OF_MONTH,
            3
        )
        setLongPref(context, "show_wa_notification", calendar.timeInMillis)
    }

    fun setNotificationsRequestShown(context: Context, value: Boolean) {
        try {
            setBooleanPref(context, "vIsShowNotificationsRequestShown", value)
        } catch (e: Exception) {
        }
    }

    /**
     * Read-then-write of vIncrementUse: from the default 0, the first call stores 1. A read that
     * throws skips the increment.
     */
    fun incrementUseCount(context: Context) {
        try {
            val openCount = getIntPref(context, "vIncrementUse", 0)
            if (openCount != null) {
                setIntPref(context, "vIncrementUse", openCount + 1)
            }
        } catch (e: Exception) {
        }
    }

	/**
	 * Returns the stored count, which is 0 before any increment; 5 comes back only when the read
	 * throws.
	 */
	@JvmStatic fun getUseCount(context: Context): Int {
        try {
            val useCount = getIntPref(context, "vIncrementUse", 0)
            if (useCount != null) {
                return useCount
            }
        } catch (e: Exception) {
        }
        return 5
    }

    // How many times the categories screen was opened; the rate and invite dialogs wait for it.
    fun trackOpen(context: Context) {
        // Same read-then-write pattern: with no stored value, the first call writes 1.
        setIntPref(context, "vOpenCount", getOpenCount(context) + 1)
    }

    fun getOpenCount(context: Context): Int = getIntPref(context, "vOpenCount", 0) ?: 0

    /**
     * Maps vNotifyOrder to a drawable: 1 gives notify_img2, 3 to 5 give notify_img3 to
     * notify_img5, 7 gives notify_img6, and 2 and 6 give 0 for no image. A value of 0, any other
     * value or a failed read falls through to notify_img1, so an order of 7 returns notify_img6
     * and 9 returns notify_img1.
     */
    fun getNotifyImageRes(context: Context): Int {
		try {
			val notif_order = getIntPref(context, "vNotifyOrder", 0)
            when (notif_order) {
				1 -> return R.drawable.notify_img2
				2, 6 -> return 0
				3 -> return R.drawable.notify_img3
				4 -> return R.drawable.notify_img4
				5 -> return R.drawable.notify_img5
				7 -> return R.drawable.notify_img6
				else -> {}
			}
		} catch (e: Exception) {
		}
		return R.drawable.notify_img1
	}

    // The settings rows (SettingFragment): feedback, store page, privacy policy, invite
    fun sendMailSupport(activity: Activity) = (activity as HomeActivity).showFeedbackDialog()

    /**
     * The store app's market URI for this package is tried first. The fallback start is not
     * guarded, so it can still throw.
     */
    fun openAppInPlay(activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            // no store app: the store's web page
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.share_app_link))))
        }
    }

    /**
     * Nothing is caught here, so a device with no handler raises ActivityNotFoundException to the
     * caller.
     */
    fun openPolicy(activity: Activity) =
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))))

    fun inviteFriend(activity: Activity) {
        // The share text is the message, a space, an escaped character, a newline and a space,
        // then the store link.
        val text = activity.getString(R.string.share_app_message) + " \uD83D\uDC48\n " + activity.getString(R.string.share_app_link)
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)))
    }
}
