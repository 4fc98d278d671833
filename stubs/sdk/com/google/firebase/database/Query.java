/* Stand-in for the Realtime Database's query: a path, optionally ordered by a child from a start value. */
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase db;
    final String path;
    private final String orderBy;
    private final Double startAt;

    Query(FirebaseDatabase db, String path, String orderBy, Double startAt) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
        this.startAt = startAt;
    }

    /** Orders the children by the value of their child. */
    public Query orderByChild(String child) {
        return new Query(db, path, child, startAt);
    }

    /** Keeps the children whose ordering child is a number from value up. */
    public Query startAt(double value) {
        return new Query(db, path, orderBy, value);
    }

    /** Reads the value once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = snapshot();
        FirebaseApp.post(() -> listener.onDataChange(snapshot));
    }

    /** Keeps listening. */
    public void addValueEventListener(ValueEventListener listener) {
        db.watch(this, listener);
    }

    @SuppressWarnings("unchecked")
    DataSnapshot snapshot() {
        Object value = db.read(path);
        if (orderBy != null && value instanceof Map) {
            List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) value).entrySet());
            children.removeIf(child -> startAt != null && !(order(child) >= startAt));
            children.sort(Comparator.comparingDouble(this::order));
            Map<String, Object> ordered = new LinkedHashMap<>();
            for (Map.Entry<String, Object> child : children) ordered.put(child.getKey(), child.getValue());
            value = ordered.isEmpty() ? null : ordered;
        }
        return new DataSnapshot(path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1), value);
    }

    private double order(Map.Entry<String, Object> child) {
        Object value = child.getValue() instanceof Map ? ((Map<?, ?>) child.getValue()).get(orderBy) : null;
        return value instanceof Number ? ((Number) value).doubleValue() : Double.NaN;
    }
}
