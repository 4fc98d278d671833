/*
 * Listens to the .info/connected flag registered by FirebaseXBridge.establishPresence. Each time
 * the flag changes, it posts OK to one of two persistent callback ids: the connected id when true,
 * the disconnected id when false. Cancellation is ignored.
 */
package com.vellano.FirebaseX;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.obsavik.ErrorCodes;

final class PresenceListener implements ValueEventListener {
    PresenceListener(long connected, long disconnected) {
        connectedCallback = connected;
        disconnectedCallback = disconnected;
    }

    public void onDataChange(DataSnapshot snapshot) {
        boolean connected = snapshot.getValue(Boolean.class);
        long cb = connected? connectedCallback : disconnectedCallback;
        FirebaseXBridge.PerformOnCallbackErrorCodePersist(cb, ErrorCodes.OK);
    }

    public void onCancelled(DatabaseError error) {}

    final long connectedCallback;
    final long disconnectedCallback;
}
