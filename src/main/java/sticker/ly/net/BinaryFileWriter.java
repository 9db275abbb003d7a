/*
 * Copies an input stream to the output stream given at construction in reads of up to 1024 bytes.
 * After each read it calls the ProgressCallback with the percentage written so far. write closes
 * the input stream when it finishes or fails, while the output stays open until close.
 */
package sticker.ly.net;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BinaryFileWriter implements AutoCloseable {
    private static final int CHUNK_SIZE = 1024;
    private final OutputStream outputStream;
    private final ProgressCallback progressCallback;

    public BinaryFileWriter(OutputStream os, ProgressCallback progressCallback) {
        this.outputStream = os;
        this.progressCallback = progressCallback;
    }

    @Override
    public void close() throws IOException {
        this.outputStream.close();
    }

    public long write(InputStream is, double totalBytes) throws IOException {
        byte[] buffer = new byte[CHUNK_SIZE];
        int len;

        try (BufferedInputStream bis = new BufferedInputStream(is)) {
            long totalRead = 0;
            while ((len = bis.read(buffer)) != -1) {
                totalRead += len;
                this.outputStream.write(buffer, 0, len);
                // Uses double division: 1024 of 4096 bytes gives 25.0, and a totalBytes of 0 gives
                // infinity.
                double progress = totalRead / totalBytes * 100;
                this.progressCallback.onProgress(progress);

            }

            // An empty stream returns 0 without ever calling the callback.
            return totalRead;
        }
    }
}
