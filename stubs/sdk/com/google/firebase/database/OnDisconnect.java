/* Stand-in for the Realtime Database's on-disconnect: a write the server makes when the connection is lost. */
package com.google.firebase.database;

public class OnDisconnect {
    private final FirebaseDatabase db;
    private final String path;

    OnDisconnect(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public void setValue(Object value) {
        db.onDisconnect(path, value);
    }
}
