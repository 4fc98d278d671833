/*
 * Stand-in for the Play services Tasks API's task, under the names that the bridges call. A task
 * ends once, with a result or an exception (set by the stand-in that made it); its listeners run
 * on the main looper once it has ended.
 */
package b.c.b.a.h;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class k<T> {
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
    public synchronized boolean e() {
        return ended && exception == null;
    }

    /** The exception the task ended with, or null. */
    public synchronized Exception a() {
        return exception;
    }

    /** The result; throws when the task failed or has not ended. */
    public synchronized T b() {
        if (!ended) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    /** The result, or the exception when it is of the given type. */
    public synchronized <X extends Throwable> T a(Class<X> type) throws X {
        if (type.isInstance(exception)) throw type.cast(exception);
        return b();
    }

    public k<T> a(Activity activity, e<T> listener) {
        return a(listener);
    }

    public k<T> a(e<T> listener) {
        whenEnded(() -> listener.a(this));
        return this;
    }

    public k<T> a(g<? super T> listener) {
        whenEnded(() -> {
            if (e()) listener.a(result);
        });
        return this;
    }

    public k<T> a(f listener) {
        whenEnded(() -> {
            if (!e()) listener.a(exception);
        });
        return this;
    }
}
