/* Stand-in for the Realtime Database's reference: a path in the tree to read, write and listen to. */
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.Map;

public class DatabaseReference extends Query {
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path, null, null);
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(db, FirebaseDatabase.join(path, child));
    }

    /** Sets the value (null removes it). */
    public void setValue(Object value) {
        db.write(path, value);
    }

    public void setValue(Object value, CompletionListener listener) {
        db.write(path, value);
        FirebaseApp.post(() -> listener.onComplete(null, this));
    }

    /** Updates the given children. */
    public void updateChildren(Map<String, Object> values, CompletionListener listener) {
        DatabaseError error = db.update(path, values);
        FirebaseApp.post(() -> listener.onComplete(error, this));
    }

    /**
     * Runs the handler once under the database lock and always reports committed; Firebase may
     * rerun it on conflict and reports an abort as not committed.
     */
    public void runTransaction(Transaction.Handler handler) {
        DataSnapshot snapshot;
        synchronized (db) {
            Transaction.Result result = handler.doTransaction(new MutableData(db.read(path)));
            db.write(path, result.data.getValue());
            snapshot = snapshot();
        }
        FirebaseApp.post(() -> handler.onComplete(null, true, snapshot));
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect(db, path);
    }
}
