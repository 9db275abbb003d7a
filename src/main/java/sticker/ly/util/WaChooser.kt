/*
 * Broadcast receiver that reads the intent's extras, casts the first extra's value to a
 * ComponentName and takes its package name.
 */
package sticker.ly.util

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class WaChooser : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            val bundle = intent.extras
            if (bundle != null) {
                for (key in bundle.keySet()) {
                    try {
                        val bundle2 = intent.extras
                        if (bundle2 != null) {
                            // A value that is not a ComponentName throws ClassCastException, which
                            // the inner catch prints before the loop moves to the next key.
                            val componentName: ComponentName? = bundle2.get(key) as ComponentName?
                            val packageName = componentName?.packageName
                            // only the first extra is inspected
                            return
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            // The outer catch covers failures while reading the extras or their keys.
            e.printStackTrace()
        }
    }
}
