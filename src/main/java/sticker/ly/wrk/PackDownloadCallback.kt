/*
 * Receives the pack download response and copies the body into a temporary file while reporting
 * percentage progress. On the worker's IO scope it then extracts the archive into
 * filesDir/stickerpacks/<packId>/ and has the worker write contents.json. HTTP error responses are
 * logged to Crashlytics before the work fails. Each path sets the completer passed in by
 * DownloadPackWorker, which is what finishes the work.
 */
package sticker.ly.wrk

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class PackDownloadCallback(
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>,
    private val worker: DownloadPackWorker
) : Callback {
    /**
     * Called when no response was received; the future completes exceptionally with that
     * IOException.
     */
    override fun onFailure(call: Call, e: IOException) {
        completer.setException(e)
        completer.set(ListenableWorker.Result.failure())
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response and its body on every return below, including the early
        // failures.
        response.use {
            if (!response.isSuccessful) {
                // The Crashlytics calls are wrapped so that a logging error cannot prevent the
                // failure result from being set.
                try {
                    FirebaseCrashlytics.getInstance()
                        .log("downloadPack error ${response.message}")
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                val error = IOException("Unexpected code $response")
                try {
                    FirebaseCrashlytics.getInstance().log("downloadPack")
                    FirebaseCrashlytics.getInstance().recordException(error)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                completer.set(ListenableWorker.Result.failure())
                return
            }
            try {
                val body = response.body
                if (body == null) {
                    completer.set(ListenableWorker.Result.failure())
                    return
                }
                val buffer = ByteArray(4096)
                val expectedContentLength = body.contentLength()
                worker.setProgressAsync(workDataOf("Progress" to 0))
                body.byteStream().use { ins ->
                    val outputFile = createTempFile("pack")
                    val packId = worker.inputData.getString("PACK_ID")
                    val fos =
                        FileOutputStream(outputFile)

                    // Sums the bytes written so far; after 3072 bytes of a 12288-byte body, 100 *
                    // 3072 / 12288 gives 25 percent.
                    var progressSum = 0L
                    fos.use {
                        // A read or write error fails the work and returns from onResponse. The
                        // enclosing use blocks still close the file, the stream and the response.
                        try {
                            while (true) {
                                val read = ins.read(buffer)
                                if (read == -1) {
                                    break
                                }
                                fos.write(buffer, 0, read)
                                progressSum += read.toLong()
                                val newProgress = (100 * progressSum / expectedContentLength).toInt()
                                worker.setProgressAsync(workDataOf("Progress" to newProgress))
                            }
                        } catch (e: Exception) {
                            completer.set(ListenableWorker.Result.failure())
                            return
                        }
                        // Extraction and writeContentsJson run in a coroutine because
                        // writeContentsJson suspends. Success is set only after both finish, and
                        // any exception there fails the work.
                        worker.scope.launch {
                            try {
                                ZipExtractor(
                                    outputFile.absolutePath,
                                    "${worker.applicationContext.filesDir}/stickerpacks/$packId/"
                                ).extract()
                                worker.writeContentsJson(packId)
                                completer.set(ListenableWorker.Result.success())
                            } catch (e: Exception) {
                                completer.set(ListenableWorker.Result.failure())
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches exceptions from outside the copy loop, such as those from creating the
                // temporary file or the output stream.
                completer.set(ListenableWorker.Result.failure())
            }
        }

    }
}
