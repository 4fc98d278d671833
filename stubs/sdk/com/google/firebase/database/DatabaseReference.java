/* Stand-in for the Realtime Database's reference: a path in the tree to read, write and listen to. */
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.Map;

public class DatabaseReference extends Query {
    public interface CompletionListener {
        void a(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path, null, null);
    }

    public DatabaseReference b(String child) {
        return new DatabaseReference(db, FirebaseDatabase.join(path, child));
    }

    /** Sets the value (null removes it). */
    public void a(Object value) {
        db.write(path, value);
    }

    public void a(Object value, CompletionListener listener) {
        db.write(path, value);
        FirebaseApp.post(() -> listener.a(null, this));
    }

    /** Updates the given children. */
    public void a(Map<String, Object> values, CompletionListener listener) {
        DatabaseError error = db.update(path, values);
        FirebaseApp.post(() -> listener.a(error, this));
    }

    public void a(Transaction.Handler handler) {
        DataSnapshot snapshot;
        synchronized (db) {
            Transaction.Result result = handler.a(new MutableData(db.read(path)));
            db.write(path, result.data.b());
            snapshot = snapshot();
        }
        FirebaseApp.post(() -> handler.a(null, true, snapshot));
    }

    public OnDisconnect e() {
        return new OnDisconnect(db, path);
    }
}
