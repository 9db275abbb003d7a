/*
 * Background work that shows a notification from the title and message strings in its input data,
 * then reports success.
 */
package sticker.ly.util

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util2.UpdateNotifier

class ReminderWorker(private val context: Context, params: WorkerParameters) :
    Worker(context, params) {

    override fun doWork(): Result {
        // A missing key becomes the text null through toString().
        val title = inputData.getString("title").toString()
        val message = inputData.getString("message").toString()
        UpdateNotifier(context)
            .showNotification(title, message)
        return Result.success()
    }

}
