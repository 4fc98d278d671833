package com.vellano.FirebaseX;

import com.google.firebase.database.e_2;

final class DatabaseRemoveCompletion implements com.google.firebase.database.j.a_2 {

    final long callbackId;

    DatabaseRemoveCompletion(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void a(e_2 _databaseError, com.google.firebase.database.j _databaseReference) {
        // Errors report 3011, the same as the update completion, so callers cannot tell the two
        // apart by code.
        if (_databaseError != null)
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 3011);
        else
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 200);
    }
}
