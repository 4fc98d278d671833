/*
 * Value listener that reports a Realtime Database read to callbackId as a JSON string, built by
 * FirebaseXBridge.dataSnapshotToJSONObject and serialised with toString. It matches
 * DatabaseJsonListener and DatabaseSnapshotListener case for case: an empty snapshot, a
 * cancellation and a snapshot with data each lead to one report.
 */
package com.vellano.FirebaseX;

import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseError;
import com.obsavik.ErrorCodes;

final class DatabaseJsonStringListener implements ValueEventListener {
    final long callbackId;

    DatabaseJsonStringListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot _dataSnapshot) {

        // With no value, 3101 is reported and the JSON conversion below is skipped.
        if (_dataSnapshot.getValue() == null) {
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FIREBASE_QUERY_EMPTY);
            return;
        }

        FirebaseXBridge.PerformOnCallbackJSONStringOnce(callbackId, FirebaseXBridge.dataSnapshotToJSONObject(_dataSnapshot).toString());
    }

    @Override
    public void onCancelled(DatabaseError _databaseError) {
        FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FIREBASE_QUERY_ERROR);
    }
}
