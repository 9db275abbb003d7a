/*
 * Receives progress from BinaryFileWriter as a percentage after each chunk is written.
 */
package sticker.ly.net;

public interface ProgressCallback {
    void onProgress(double value);
}
