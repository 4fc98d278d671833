package com.vellano.FirebaseX;

import com.google.firebase.database.DatabaseError;

final class DatabaseWriteCompletion implements com.google.firebase.database.DatabaseReference.CompletionListener {

    final long callbackId;

    DatabaseWriteCompletion(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void onComplete(DatabaseError _databaseError, com.google.firebase.database.DatabaseReference _databaseReference) {
        // Write errors report 3601; a null error means success and reports 200.
        if (_databaseError != null)
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 3601);
        else
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 200);
    }
}
