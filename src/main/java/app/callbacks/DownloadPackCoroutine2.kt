/*
 * Starts downloading a pack's zip from Firebase Storage into a temporary file. The bucket comes
 * from stored preferences, and the object path comes from the pack identifier. The function
 * returns once listeners are attached; success, progress, failure and completion are then handled
 * asynchronously by those listeners, with the task kept on the fragment.
 */
package app.callbacks

import android.content.Context
import android.net.Uri
import app.logging.PercentUtils
import app.util2.AppHelper
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import sticker.ly.data.StickersPreferencesRepository

suspend fun downloadPackCoroutine2(context: Context, packView: DownloadPackFragment) {
    val dataStore = AppHelper.getDataStore(context)
    val repo = StickersPreferencesRepository(dataStore)
    val userPreferencesFlow = repo.fetchInitialPreferences()
    val firebaseBucket = userPreferencesFlow.storageBucket
    val bucket = packView.pack?.identifier
    // The !! throws before any network work if the pack or its identifier is null.
    PercentUtils.log("downloadPack Bucket", bucket!!)
    PercentUtils.log("Bucket", firebaseBucket)

    // storage instance for the configured gs:// bucket
    val storage = FirebaseStorage.getInstance(firebaseBucket).apply {
        // These limits apply to the shared instance for this bucket, not just this download.
        maxDownloadRetryTimeMillis = 60000 // 60 sec
        maxUploadRetryTimeMillis = 60000 // 60 sec
    }
    val storageRef = storage.reference

    // Created in the default temp directory; a null suffix gives ".tmp".
    val zipFile = File.createTempFile("pack", null, null)

    // name of the object
    val objFile = storageRef.child("zip/${packView.pack?.identifier}/pack.zip")
    val downloadTask = objFile.getFile(Uri.fromFile(zipFile))
    // Stored so the fragment can reach the running task.
    packView.loader = downloadTask

    downloadTask.addOnSuccessListener(DownloadSuccessListener(packView, zipFile)).addOnProgressListener(
        DownloadProgressHandler(packView)::invoke
    )
        .addOnFailureListener(DownloadFailureListener2(packView)).addOnCompleteListener(
            TaskCompleteLogger()::onComplete
        )
}
