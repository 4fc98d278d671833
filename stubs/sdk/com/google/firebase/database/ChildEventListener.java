/* Stand-in for the Realtime Database's child event listener (only a field type here). */
package com.google.firebase.database;

public interface ChildEventListener {
}
