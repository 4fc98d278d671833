/*
 * Stand-in for Firebase Remote Config: a fetch (which needs the device's network) takes the values
 * the server serves (set by the host part), and activating it puts them before the app's defaults.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    /** The values the server serves; the host part sets them. */
    public static final Map<String, String> served = new ConcurrentHashMap<>();

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;

    public static FirebaseRemoteConfig getInstance() {
        return FirebaseApp.service(FirebaseRemoteConfig.class, FirebaseRemoteConfig::new);
    }

    public synchronized void setDefaults(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
    }

    /** The value as a whole number, 0 when it is none. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public synchronized String getString(String key) {
        Object value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public Task<Void> fetch() {
        return FirebaseApp.call(() -> {
            synchronized (this) {
                fetched = new HashMap<>(served);
            }
            return null;
        });
    }

    /** Activates the last fetched values; false when there are none. */
    public synchronized boolean activateFetched() {
        if (fetched == null) return false;
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return true;
    }
}
