/*
 * Downloads the archive at the PACK_URL input and hands the response to BrushDownloadCallback,
 * which unzips it into the directory that getBrushFile returns. startWork returns a future that
 * stays pending until that callback sets the result.
 */
package sticker.ly.wrk

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import sticker.ly.db.StickersAppDatabase

class DownloadBrushWorker(appContext: Context, params: WorkerParameters) :
    ListenableWorker(appContext, params) {
    override fun startWork(): ListenableFuture<Result> {
        // The value this block returns is used only as the future's debug label; here it is the
        // download URL.
        return CallbackToFutureAdapter.getFuture() {
            val callback = BrushDownloadCallback(it, this)
            // The request is enqueued from an IO coroutine, and OkHttp then delivers the response
            // on its own thread.
            CoroutineScope(Dispatchers.IO).launch {
                val database by lazy { StickersAppDatabase.getInstance(applicationContext) }
                val builder = OkHttpClient.Builder()
                val client = builder.build()
                val url = inputData.getString("PACK_URL") as String
                inputData.getString("PACK_ID")
                val request = Request.Builder()
                    .url(url)
                    .build()
                client.newCall(request).enqueue(callback)
            }
            return@getFuture inputData.getString("PACK_URL")!!
        }
    }

    /**
     * Resolves filesDir/brush/<packId> and creates it and its parent if needed. A null packId
     * throws inside the try and yields null, as do security errors.
     */
    fun getBrushFile(context: Context, packId: String?): File? {
        return try {
            val filesDir = context.filesDir
            // create the brush dir if it doesn't exist
            val dir =
                File(filesDir.absolutePath + "/brush", packId!!)
            dir.mkdirs()
            dir
        } catch (e: SecurityException) {
            e.printStackTrace()
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
