/*
 * Single-value listener that forwards a Realtime Database snapshot with a value to callbackId as
 * JSON text, converted through FirebaseXBridge.dataSnapshotToJSONObject.
 */
package com.vellano.FirebaseX;

import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseError;
import com.obsavik.ErrorCodes;

final class DatabaseSnapshotListener implements ValueEventListener {
    final long callbackId;

    DatabaseSnapshotListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot _dataSnapshot) {
        // A snapshot with no value reports 3101 and returns before any JSON conversion.
        if (_dataSnapshot.getValue() == null) {
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FIREBASE_QUERY_EMPTY);
            return;
        }

        FirebaseXBridge.PerformOnCallbackJSONStringOnce(callbackId, FirebaseXBridge.dataSnapshotToJSONObject(_dataSnapshot).toString());
    }

    @Override
    public void onCancelled(DatabaseError _databaseError) {
        // A cancelled listen, such as a read refused by database rules, reports
        // FIREBASE_QUERY_ERROR. The DatabaseError is not inspected, so the cause is lost.
        FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FIREBASE_QUERY_ERROR);
    }
}
