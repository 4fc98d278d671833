/*
 * Completion listener that reports OK to callbackId on a clean completion, and
 * FIREBASE_REFUND_CLAIM_FAILED whenever a DatabaseError is passed. The error's message and the
 * reference are not forwarded.
 */
package com.vellano.FirebaseX;

import com.google.firebase.database.DatabaseError;
import com.obsavik.ErrorCodes;

final class DatabaseWriteCompletion implements com.google.firebase.database.DatabaseReference.CompletionListener {

    final long callbackId;

    DatabaseWriteCompletion(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void onComplete(DatabaseError _databaseError, com.google.firebase.database.DatabaseReference _databaseReference) {
        if (_databaseError != null)
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FIREBASE_REFUND_CLAIM_FAILED);
        else
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.OK);
    }
}
