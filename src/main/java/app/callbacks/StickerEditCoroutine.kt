/*
 * Runs the edit button's job for StickerDetailsFragment: it logs the tap, waits until the fragment
 * is started, and downloads the sticker on the IO dispatcher. Then, on the main thread, it opens
 * the editor with a local copy of the file. The progress dialog shown before the download is
 * dismissed before any result is shown, and a failed download shows a toast instead.
 */
package app.callbacks

import com.google.firebase.crashlytics.FirebaseCrashlytics as Analytics
import android.net.Uri
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.data.GlideApp
import sticker.ly.frg.StickerDetailsFragment

/** The edit button's job (ClickDispatcher kind 4). */
internal suspend fun StickerEditCoroutine(f: StickerDetailsFragment) = f.editSticker()

internal suspend fun StickerDetailsFragment.editSticker() {
    try {
        Analytics.getInstance().log("editButton")
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
    // whenStarted suspends prepareEdit until the lifecycle is at least STARTED.
    lifecycle.whenStarted { prepareEdit() }
}

private suspend fun StickerDetailsFragment.prepareEdit() {
    StickerDetailsFragment.showProgressDialog(this)
    val file: File? =
        withContext(Dispatchers.IO) { downloadFile() }
    withContext(Dispatchers.Main) { openFileNav(file) }
    return
}

private fun StickerDetailsFragment.openFileNav(
    file: File?
) {
    try {
        if (binding != null) {
            progressDialog?.dismiss()
        }
    } catch (ignored: Exception) {
    }
    // A null file means both download attempts or the copy failed.
    if (file == null) {
        showToast(R.string.toast_failed, 2500)
        return
    }
    val navController = findNavController()
    val currentDestination = navController.currentDestination
    // Navigation goes ahead only while stickerDetailsFragment is the current destination, because
    // the action starts there. Otherwise the back stack is popped.
    if (currentDestination == null || currentDestination.id != R.id.stickerDetailsFragment) {
        navController.popBackStack()
        return
    }
    val uri = Uri.fromFile(file)
    val action =
        ActionStickerDetailsFragmentToEditorFragment(uri, null, null, null)
    navController.navigate(action)
}

//STICKER DOWNLOAD
private fun StickerDetailsFragment.downloadFile(): File? {
    return try {
        // A failure with the original URI triggers one retry with the URI from swapCdnHost. A
        // second failure reaches the outer catch and returns null.
        val downloadedFile: File = try {
            GlideApp.with(this).downloadOnly().load(sticker.sticker.fileUri).submit().get()
        } catch (ex: Exception) {
            GlideApp.with(this).downloadOnly().load(swapCdnHost(sticker.sticker.fileUri)).submit().get()
        }
        val logUri: String = downloadedFile.toString()
        // The download is copied to a new temp file whose prefix is the sticker's file name and
        // which has no suffix.
        val copiedFile = File.createTempFile(sticker.sticker.fileName, "")
        StickerDetailsFragment.copyFile(this, downloadedFile, copiedFile)
        copiedFile
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        null
    }
}
