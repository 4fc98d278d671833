/*
 * Completion listener that reports OK to callbackId when no DatabaseError arrives. Otherwise it
 * reports FIREBASE_USER_UPDATE_RECORD_FAILED, the same failure code DatabaseUpdateCompletion
 * sends, so the code alone does not tell which operation failed.
 */
package com.vellano.FirebaseX;

import com.google.firebase.database.DatabaseError;
import com.obsavik.ErrorCodes;

final class DatabaseRemoveCompletion implements com.google.firebase.database.DatabaseReference.CompletionListener {

    final long callbackId;

    DatabaseRemoveCompletion(long _callbackId) {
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
