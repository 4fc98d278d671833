package com.vellano.FirebaseX;

import com.google.firebase.database.e_2;

final class DatabaseWriteCompletion implements com.google.firebase.database.j.a_2 {

    final long callbackId;

    DatabaseWriteCompletion(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void a(e_2 _databaseError, com.google.firebase.database.j _databaseReference) {
        // Write errors report 3601; a null error means success and reports 200.
        if (_databaseError != null)
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 3601);
        else
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 200);
    }
}
