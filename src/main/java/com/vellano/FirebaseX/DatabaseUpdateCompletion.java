/*
 * Completion listener that reports OK to callbackId when no DatabaseError arrives, and
 * FIREBASE_USER_UPDATE_RECORD_FAILED otherwise. That failure code is shared with
 * DatabaseRemoveCompletion, and the error details are not forwarded.
 */
package com.vellano.FirebaseX;

import com.google.firebase.database.DatabaseError;
import com.obsavik.ErrorCodes;

final class DatabaseUpdateCompletion implements com.google.firebase.database.DatabaseReference.CompletionListener {

    final long callbackId;

    DatabaseUpdateCompletion(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void onComplete(DatabaseError _databaseError, com.google.firebase.database.DatabaseReference _databaseReference) {
        if (_databaseError != null)
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FIREBASE_USER_UPDATE_RECORD_FAILED);
        else
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.OK);
    }
}
