// Stand-in for Cloud Storage's FileDownloadTask: copies a stored object (bucket folder, else the
// Storage server: see StorageReference.url) into a local file on a background thread, 64 KB at a
// time, with a progress snapshot after each part (see StorageTask).
package com.google.firebase.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike Cloud Storage, the object is read from the local bucket folder, else over plain HTTP from
 * the server that a system property names, in one attempt with no retries, and a missing object
 * fails with FileNotFoundException rather than a StorageException.
 */
public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    private static final ExecutorService downloads = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "FileDownloadTask");
        thread.setDaemon(true);
        return thread;
    });

    FileDownloadTask(StorageReference reference, File destination) {
        downloads.execute(() -> {
            try {
                File source = reference.file();
                URL url = reference.url();
                HttpURLConnection http = source.isFile() || url == null ? null : (HttpURLConnection) url.openConnection();
                if (!source.isFile() && (http == null || http.getResponseCode() != 200)) {
                    throw new FileNotFoundException("Object does not exist at location: " + source);
                }
                long total = http == null ? source.length() : http.getContentLengthLong();
                long done = 0;
                byte[] buffer = new byte[64 * 1024];
                try (InputStream in = http == null ? new FileInputStream(source) : http.getInputStream();
                     OutputStream out = new FileOutputStream(destination)) {
                    for (int n; !isCanceled() && (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        progress(new TaskSnapshot(done, total));
                    }
                }
                completion.trySetResult(new TaskSnapshot(done, total));
            } catch (Exception e) {
                completion.trySetException(e);
            }
        });
    }

    /** Bytes copied so far, of the object's size. */
    public class TaskSnapshot extends SnapshotBase {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
