/*
 * Saves the frame picked on the scene seek bar as a PNG and passes its content URI on. It shows
 * the progress dialog on the main dispatcher and writes the bitmap to a temporary file. It then
 * calls saveShareCoroutine on main only when a URI was obtained.
 */
package app.callbacks

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import app.util2.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.frg.TenorSceneFragment
import java.io.FileOutputStream

suspend fun TenorSceneFragment.saveCoroutine() {

    withContext(Dispatchers.Main) {
        saveRefreshCoroutine()
    }

    val uri: Uri? =
        this.frames[this.binding!!.sceneSeekBar.value.toInt() - 1].run {
            try {
                this@saveCoroutine.context?.let { context ->
                    AppHelper.createTempImageFile(context)?.let { file ->
                        val stream = FileOutputStream(file)
                        compress(Bitmap.CompressFormat.PNG, 100, stream)
                        stream.flush()
                        stream.close()
                        FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
                    }
                }
            } catch (e: java.lang.Exception) {
                // An exception, a null context or a failed temp file all give a null URI, which
                // skips the share step.
                e.printStackTrace()
                null
            }

        }
    uri?.let {
        withContext(Dispatchers.Main)
        {
            saveShareCoroutine(it)
        }
    }
}
