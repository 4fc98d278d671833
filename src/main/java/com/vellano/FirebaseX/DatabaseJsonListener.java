/*
 * One-shot value listener that turns a Realtime Database snapshot into JSON text for callbackId,
 * using FirebaseXBridge.dataSnapshotToJSONObject. Each callback method sends one report:
 * FIREBASE_QUERY_EMPTY for an empty snapshot, FIREBASE_QUERY_ERROR for a cancelled read, and the
 * JSON string otherwise.
 */
package com.vellano.FirebaseX;

import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseError;
import com.obsavik.ErrorCodes;

final class DatabaseJsonListener implements ValueEventListener {
    final long callbackId;

    DatabaseJsonListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot _dataSnapshot) {

        // With no value, 3101 is reported and the method returns, so dataSnapshotToJSONObject only
        // sees snapshots with a value.
        if (_dataSnapshot.getValue() == null) {
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FIREBASE_QUERY_EMPTY);
            return;
        }

        FirebaseXBridge.PerformOnCallbackJSONStringOnce(callbackId, FirebaseXBridge.dataSnapshotToJSONObject(_dataSnapshot).toString());
    }

    @Override
    public void onCancelled(DatabaseError _databaseError) {
        // A cancellation carries no data, so only the error code reaches the callback. The
        // DatabaseError is not inspected.
        FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FIREBASE_QUERY_ERROR);
    }
}
