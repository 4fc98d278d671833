/*
 * Stand-in for the Firebase Realtime Database (the game's server): one tree per process, in
 * memory, with `.info/connected` (true while the device keeps its network) and
 * `.info/serverTimeOffset` 0. Listeners and completions run on the main looper. When the network
 * is lost the server runs the connection's on-disconnect writes.
 */
package com.google.firebase.database;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONObject;

public class FirebaseDatabase {
    private Map<String, Object> root = new TreeMap<>();
    private final List<Watch> watches = new ArrayList<>();
    private final List<Runnable> onDisconnect = new ArrayList<>();

    private FirebaseDatabase() {
        write(".info/connected", true);
        write(".info/serverTimeOffset", 0);
        ((ConnectivityManager) FirebaseApp.context().getSystemService(Context.CONNECTIVITY_SERVICE))
                .registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        connected(true);
                    }

                    @Override
                    public void onLost(Network network) {
                        connected(false);
                    }
                });
    }

    public static FirebaseDatabase getInstance() {
        return FirebaseApp.service(FirebaseDatabase.class, FirebaseDatabase::new);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /**
     * Any characters are accepted here; Firebase rejects paths containing '.', '#', '$', '[' or
     * ']' (outside .info) with a DatabaseException.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, join("", path));
    }

    static String join(String path, String child) {
        return String.join("/", (path + "/" + child).replaceAll("^/+|/+$", "").split("/+"));
    }

    /** A copy of the value at the path (maps for nodes), or null. */
    synchronized Object read(String path) {
        Object node = root;
        for (String part : path.isEmpty() ? new String[0] : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return normalize(node);
    }

    synchronized void write(String path, Object value) {
        set(path, value);
        changed();
    }

    /** Sets each child path of the map; refuses no map. */
    synchronized DatabaseError update(String path, Map<String, Object> values) {
        if (values == null) return new DatabaseError("no values to update");
        for (Map.Entry<String, Object> entry : values.entrySet()) set(join(path, entry.getKey()), entry.getValue());
        changed();
        return null;
    }

    @SuppressWarnings("unchecked")
    private void set(String path, Object value) {
        Object tree = put(root, path.isEmpty() ? new String[0] : path.split("/"), 0, normalize(value));
        root = tree instanceof Map ? (Map<String, Object>) tree : new TreeMap<>();
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] parts, int i, Object value) {
        if (i == parts.length) return value;
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<>();
        Object child = put(map.get(parts[i]), parts, i + 1, value);
        if (child == null) map.remove(parts[i]);
        else map.put(parts[i], child);
        return map.isEmpty() ? null : map;
    }

    /** Values as the database keeps them: maps (lists keyed by index) without empty children, whole numbers as Long. */
    static Object normalize(Object value) {
        // Resolved from the device clock when written, whereas Firebase fills in the server's
        // time.
        if (ServerValue.TIMESTAMP.equals(value)) return System.currentTimeMillis();
        // Lists become maps keyed by index and stay maps when read back; Firebase returns a List
        // when the keys look like array indexes.
        if (value instanceof List) {
            Map<String, Object> map = new TreeMap<>();
            for (int i = 0; i < ((List<?>) value).size(); i++) map.put(String.valueOf(i), ((List<?>) value).get(i));
            value = map;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) map.put(String.valueOf(entry.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        return JSONObject.NULL.equals(value) ? null : value;
    }

    static <T> T as(Object value, Class<T> type) {
        if (value instanceof Number && type == Long.class) value = ((Number) value).longValue();
        if (value instanceof Number && type == Double.class) value = ((Number) value).doubleValue();
        return type.cast(value);
    }

    synchronized void watch(Query query, ValueEventListener listener) {
        Watch watch = new Watch(query, listener);
        watches.add(watch);
        watch.tell();
    }

    private void changed() {
        for (Watch watch : watches) watch.tell();
    }

    synchronized void onDisconnect(String path, Object value) {
        onDisconnect.add(() -> set(path, value));
    }

    private synchronized void connected(boolean on) {
        if (Boolean.valueOf(on).equals(read(".info/connected"))) return;
        if (!on) {
            for (Runnable write : onDisconnect) write.run();
            onDisconnect.clear();
        }
        write(".info/connected", on);
    }

    /** A listener that keeps listening: told the value now, then whenever it changes. */
    private static final class Watch {
        final Query query;
        final ValueEventListener listener;
        boolean told;
        Object last;

        Watch(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        void tell() {
            DataSnapshot snapshot = query.snapshot();
            if (told && Objects.equals(last, snapshot.getValue())) return;
            told = true;
            last = snapshot.getValue();
            FirebaseApp.post(() -> listener.onDataChange(snapshot));
        }
    }
}
