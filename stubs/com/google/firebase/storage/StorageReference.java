// Stand-in for Cloud Storage's StorageReference: a path in a bucket folder (see FirebaseStorage).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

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

    /** Copies the object into the file that destinationUri names, in the background. */
    public FileDownloadTask getFile(Uri destinationUri) {
        return new FileDownloadTask(file(), new File(destinationUri.getPath()));
    }
}
