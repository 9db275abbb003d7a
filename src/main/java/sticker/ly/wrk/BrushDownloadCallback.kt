/*
 * Streams a brush pack's HTTP response into a temporary file and reports percentage progress
 * through the worker. It then unzips the file into the worker's per-pack brush directory and
 * completes the worker's future. DownloadBrushWorker passes in its Completer and itself. OkHttp
 * calls onFailure or onResponse on its own thread, so the work finishes only when one of the paths
 * below sets the completer.
 */
package sticker.ly.wrk

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class BrushDownloadCallback(
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>,
    private val worker: DownloadBrushWorker
) : Callback {
    /**
     * Called when no response arrived at all; the future completes exceptionally with that
     * IOException.
     */
    override fun onFailure(call: Call, e: IOException) {
        completer.setException(e)
        completer.set(ListenableWorker.Result.failure())
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response and its body stream on every return path below, including the
        // early returns.
        response.use {
            if (!response.isSuccessful) {
                IOException("Unexpected code $response")
                completer.set(ListenableWorker.Result.failure())
                return
            }
            try {
                val body = response.body
                if (body == null) {
                    completer.set(ListenableWorker.Result.failure())
                    return
                }
                // The body is copied in 4096-byte chunks so that progress can be reported after
                // each chunk.
                val buffer = ByteArray(4096)
                var progressSum = 0L
                val expectedContentLength = body.contentLength()
                worker.setProgressAsync(workDataOf("Progress" to 0))
                body.byteStream().use { ins ->
                    val outputFile = createTempFile("brush")
                    val packId = worker.inputData.getString("PACK_ID")
                    val fos =
                        FileOutputStream(outputFile)

                    fos.use {
                        while (true) {
                            val read = ins.read(buffer)
                            if (read == -1) {
                                break
                            }
                            fos.write(buffer, 0, read)
                            progressSum += read.toLong()
                            // Multiplying before dividing keeps the integer percentage exact; for
                            // example, 2048 of 8192 bytes gives 100 * 2048 / 8192 = 25.
                            val newProgress = (100 * progressSum / expectedContentLength).toInt()
                            worker.setProgressAsync(workDataOf("Progress" to newProgress))
                        }
                        val scope = CoroutineScope(Dispatchers.Main)
                        val brushDir = worker.getBrushFile(worker.applicationContext, packId)
                        if (brushDir != null) {
                            // Extraction runs synchronously on the OkHttp callback thread, and
                            // only setting the result is posted to the main dispatcher. If no
                            // brush directory could be resolved, the work fails instead.
                            ZipExtractor(outputFile.absolutePath, brushDir.absolutePath).extract()
                            val outputData = workDataOf("TOTAL_NEW" to 5)
                            scope.launch {
                                completer.set(ListenableWorker.Result.success(outputData))
                            }
                        } else {
                            scope.launch {
                                completer.set(ListenableWorker.Result.failure())
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown while copying or extracting ends the work as a failure.
                completer.set(ListenableWorker.Result.failure())
            }
        }
    }
}
