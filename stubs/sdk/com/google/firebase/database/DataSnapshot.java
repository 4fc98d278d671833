/* Stand-in for the Realtime Database's snapshot: a key and the value under it (maps for nodes). */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public boolean hasChildren() {
        return value instanceof Map;
    }

    /**
     * Only casts, converting numbers for Long or Double; Firebase maps a node onto a bean class,
     * which throws ClassCastException here.
     */
    public <T> T getValue(Class<T> type) {
        return FirebaseDatabase.as(value, type);
    }
}
