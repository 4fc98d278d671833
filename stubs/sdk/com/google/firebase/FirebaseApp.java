/*
 * Stand-in for Firebase's app object: the process's Firebase state. The host part starts it with
 * the app's context (as Android's FirebaseInitProvider would); a new context is a new process,
 * whose auth, database, storage, remote config and analytics start afresh.
 */
package com.google.firebase;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

public class FirebaseApp {
    private static Context context;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized void initializeApp(Context appContext) {
        if (appContext == context) return;
        context = appContext;
        services.clear();
    }

    public static synchronized Context context() {
        return context;
    }

    /** The process's one instance of a Firebase service. */
    public static synchronized <T> T service(Class<T> type, Supplier<T> make) {
        Object service = services.get(type);
        if (service == null) {
            service = make.get();
            services.put(type, service);
        }
        return type.cast(service);
    }

    /** Runs a listener on the main looper, where Firebase calls its listeners. */
    public static void post(Runnable listener) {
        new Handler(Looper.getMainLooper()).post(listener);
    }

    /**
     * A call to the server (auth, storage, remote config): it needs the device's network. The task
     * ends with what the work returns, or with what it throws (an IOException when offline).
     */
    public static <T> Task<T> call(Callable<T> work) {
        try {
            NetworkInfo network = ((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (network == null || !network.isConnected()) throw new IOException("no network");
            return Tasks.forResult(work.call());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
