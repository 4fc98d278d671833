/*
 * Stand-in for the Play services Tasks API's task. A task
 * ends once, with a result or an exception (set by the stand-in that made it); its listeners run
 * on the main looper once it has ended.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private static final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean ended;
    private T result;
    private Exception exception;

    /** Ends the task with a result. */
    public void setResult(T value) {
        end(value, null);
    }

    /** Ends the task with an exception. */
    public void setException(Exception failure) {
        end(null, failure);
    }

    private void end(T value, Exception failure) {
        List<Runnable> listeners;
        synchronized (this) {
            if (ended) return;
            ended = true;
            result = value;
            exception = failure;
            listeners = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable listener : listeners) mainThread.post(listener);
    }

    private synchronized void whenEnded(Runnable listener) {
        if (ended) mainThread.post(listener);
        else waiting.add(listener);
    }

    /** Whether the task ended with a result. */
    public synchronized boolean isSuccessful() {
        return ended && exception == null;
    }

    /** The exception the task ended with, or null. */
    public synchronized Exception getException() {
        return exception;
    }

    /** The result; throws when the task failed or has not ended. */
    public synchronized T getResult() {
        if (!ended) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    /** The result, or the exception when it is of the given type. */
    public synchronized <X extends Throwable> T getResult(Class<X> type) throws X {
        if (type.isInstance(exception)) throw type.cast(exception);
        return getResult();
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        return addOnCompleteListener(listener);
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        whenEnded(() -> listener.onComplete(this));
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        whenEnded(() -> {
            if (isSuccessful()) listener.onSuccess(result);
        });
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        whenEnded(() -> {
            if (!isSuccessful()) listener.onFailure(exception);
        });
        return this;
    }
}
