/*
 * Completion listener for a Realtime Database operation that reports one error code to callbackId.
 * It reports OK when no DatabaseError arrives and FIREBASE_LEADERBOARD_POKE_FAILED otherwise. The
 * error's details and the reference are dropped.
 */
package com.vellano.FirebaseX;

import com.google.firebase.database.DatabaseError;
import com.obsavik.ErrorCodes;

final class DatabaseCommitCompletion implements com.google.firebase.database.DatabaseReference.CompletionListener {

    final long callbackId;

    DatabaseCommitCompletion(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void onComplete(DatabaseError _databaseError, com.google.firebase.database.DatabaseReference _databaseReference) {
        if (_databaseError != null)
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FIREBASE_LEADERBOARD_POKE_FAILED);
        else
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.OK);
    }
}
