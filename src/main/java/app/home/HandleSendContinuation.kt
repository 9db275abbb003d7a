/*
 * Takes an image shared to ShareActivity, copies its bytes to a temp file off the main thread, and
 * opens HomeActivity with that file's URI and action "action.SEND". The share screen then finishes
 * with a fade. With no stream extra, or after an exception, it stays open.
 */
package app.home

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.activities.ShareActivity

suspend fun ShareActivity.handleSend() {
    withContext(Dispatchers.IO) {
        val imageUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        if (imageUri != null) {
            try {
                val bytes = ShareActivity.readBytes(contentResolver, imageUri)
                val uri = Uri.fromFile(bytes?.let { writeTempFile(it) })
                uri.toString()
                val intent = Intent(this@handleSend, HomeActivity::class.java).apply {
                    data = uri
                    action = "action.SEND"
                }
                // The block runs on IO, so the activity start is posted to the main thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    this@handleSend.startActivity(intent)
                }
                finish()
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
