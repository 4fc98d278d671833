/*
 * Turns the one-time .info/serverTimeOffset read into an estimated server time, the local clock
 * plus the offset, sent once as {"time":...} JSON.
 */
package com.vellano.FirebaseX;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

final class ServerTimeListener implements ValueEventListener {
    ServerTimeListener(long callbackId) {
        callback = callbackId;
    }

    public void onDataChange(DataSnapshot snapshot) {
        Double offset = snapshot.getValue(Double.class);
        double now = System.currentTimeMillis(); // in ms
        // Example: now 1500000000000 with offset -250 gives "time":1.49999999975E12, because
        // Double.toString uses exponent form for values of 10^7 and above.
        String json = "{\"time\":" + (now + offset) + "}";
        FirebaseXBridge.PerformOnCallbackJSONStringOnce(callback, json);
    }

    public void onCancelled(DatabaseError error) {}

    final long callback;
}
