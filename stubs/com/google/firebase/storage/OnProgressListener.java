// Stand-in for Cloud Storage's OnProgressListener: progress snapshots of a transfer.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
