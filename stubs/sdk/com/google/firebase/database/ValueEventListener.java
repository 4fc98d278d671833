/* Stand-in for the Realtime Database's value listener. */
package com.google.firebase.database;

public interface ValueEventListener {
    void a(DataSnapshot snapshot);

    void a(DatabaseError error);
}
