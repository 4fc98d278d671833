/*
 * Completion listener for a Realtime Database operation that reports OK to callbackId, or
 * FIREBASE_USER_CREATE_RECORD_FAILED when a DatabaseError arrives. Only whether an error arrived
 * matters; its message and the reference passed in are dropped.
 */
package com.vellano.FirebaseX;

import com.google.firebase.database.DatabaseError;
import com.obsavik.ErrorCodes;

final class DatabaseSetCompletion implements com.google.firebase.database.DatabaseReference.CompletionListener {

    final long callbackId;

    DatabaseSetCompletion(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void onComplete(DatabaseError _databaseError, com.google.firebase.database.DatabaseReference _databaseReference) {
        if (_databaseError != null)
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FIREBASE_USER_CREATE_RECORD_FAILED);
        else
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.OK);
    }
}
