// Stand-in for Cloud Storage's StorageTask: a cancellable transfer that is a Task of its final snapshot,
// with progress listeners. Listeners are called on the main thread.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Unlike Cloud Storage, there is no pause, resume or retry. Cancel cancels the completion's token,
 * which marks the Task canceled at once, while the copy thread notices only at its next 64 KB
 * part.
 */
public abstract class StorageTask<ResultT> extends Task<ResultT> {
    private final CancellationTokenSource cancellation = new CancellationTokenSource();
    final TaskCompletionSource<ResultT> completion = new TaskCompletionSource<>(cancellation.getToken());
    private final List<OnProgressListener<? super ResultT>> progressListeners = new CopyOnWriteArrayList<>();

    /** A snapshot of this task's state. */
    public class SnapshotBase {
        public StorageTask<ResultT> getTask() {
            return StorageTask.this;
        }
    }

    void progress(ResultT snapshot) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnProgressListener<? super ResultT> listener : progressListeners) listener.onProgress(snapshot);
        });
    }

    public StorageTask<ResultT> addOnProgressListener(OnProgressListener<? super ResultT> listener) {
        progressListeners.add(listener);
        return this;
    }

    /** Stops the transfer; false when it has already ended. */
    public boolean cancel() {
        if (isComplete()) return false;
        cancellation.cancel();
        return true;
    }

    /** Queued or transferring: not yet complete. */
    public boolean isInProgress() {
        return !isComplete();
    }

    private Task<ResultT> task() {
        return completion.getTask();
    }

    @Override
    public StorageTask<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        task().addOnCompleteListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        task().addOnSuccessListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(Activity activity, OnSuccessListener<? super ResultT> listener) {
        task().addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        task().addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) {
        task().addOnFailureListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(Activity activity, OnFailureListener listener) {
        task().addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) {
        task().addOnFailureListener(executor, listener);
        return this;
    }

    /** Used by Tasks.await / Tasks.whenAll. */
    @Override
    public StorageTask<ResultT> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        task().addOnCanceledListener(executor, listener);
        return this;
    }

    @Override
    public Exception getException() {
        return task().getException();
    }

    @Override
    public ResultT getResult() {
        return task().getResult();
    }

    @Override
    public <X extends Throwable> ResultT getResult(Class<X> exceptionType) throws X {
        return task().getResult(exceptionType);
    }

    @Override
    public boolean isCanceled() {
        return task().isCanceled();
    }

    @Override
    public boolean isComplete() {
        return task().isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task().isSuccessful();
    }
}
