// Stand-in for Cloud Storage for Firebase: each bucket is a folder on this machine. The folder that
// holds the buckets is the system property firebase.storage.dir, else <java.io.tmpdir>/firebase-storage;
// the object gs://<bucket>/<path> is the file <folder>/<bucket>/<path>, else the Storage server's
// (see StorageReference.url).
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

/**
 * Each getInstance call builds a new object, unlike Cloud Storage, which keeps one per app and
 * bucket; the retry times are only stored, as transfers here never retry.
 */
public class FirebaseStorage {
    final File bucketDir;
    private long maxDownloadRetryTimeMillis = 600000L;
    private long maxUploadRetryTimeMillis = 600000L;

    private FirebaseStorage(File bucketDir) {
        this.bucketDir = bucketDir;
    }

    public static FirebaseStorage getInstance() {
        return getInstance("gs://" + FirebaseApp.getInstance().getOptions().getStorageBucket());
    }

    /** The bucket of a gs:// URL. */
    public static FirebaseStorage getInstance(String url) {
        if (url == null || !url.startsWith("gs://")) {
            throw new IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.");
        }
        String root = System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath());
        return new FirebaseStorage(new File(root, url.substring("gs://".length()).replaceAll("/+$", "")));
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public long getMaxDownloadRetryTimeMillis() {
        return maxDownloadRetryTimeMillis;
    }

    public void setMaxDownloadRetryTimeMillis(long millis) {
        maxDownloadRetryTimeMillis = millis;
    }

    public long getMaxUploadRetryTimeMillis() {
        return maxUploadRetryTimeMillis;
    }

    public void setMaxUploadRetryTimeMillis(long millis) {
        maxUploadRetryTimeMillis = millis;
    }
}
