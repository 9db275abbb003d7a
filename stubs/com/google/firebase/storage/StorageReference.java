// Stand-in for Cloud Storage's StorageReference: a path in a bucket folder (see FirebaseStorage), or
// at the Storage server when the folder lacks it.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * getDownloadUrl checks only the bucket folder, never the server that getFile falls back to, and
 * fails with FileNotFoundException where Cloud Storage fails with a StorageException.
 */
public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String joined = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new StorageReference(storage, joined);
    }

    File file() {
        return new File(storage.bucketDir, path);
    }

    /** The object's URL: here the file: URI of the stored file. */
    public Task<Uri> getDownloadUrl() {
        File file = file();
        return file.isFile() ? Tasks.forResult(Uri.fromFile(file))
                : Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
    }

    /**
     * The object's download URL at the Storage server, Cloud Storage's REST path on the servers' one
     * setting (system property sticker.ly.server, the stand-in packs server); null when it is unset.
     */
    URL url() throws IOException {
        String server = System.getProperty("sticker.ly.server");
        return server == null ? null : new URL(server + "v0/b/" + storage.bucketDir.getName() + "/o/"
                + URLEncoder.encode(path, "UTF-8") + "?alt=media");
    }

    /** Copies the object (the bucket folder's file, else the server's) into the file that destinationUri names, in the background. */
    public FileDownloadTask getFile(Uri destinationUri) {
        return new FileDownloadTask(this, new File(destinationUri.getPath()));
    }
}
