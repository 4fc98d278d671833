/*
 * Completion handler for the usersNick write made by FirebaseXBridge.userCreateNickOnServer. A
 * non-null DatabaseError, such as a refused write, becomes FIREBASE_USER_CREATE_NICK_FAILED and
 * success becomes OK, sent once to the stored callback id.
 */
package com.vellano.FirebaseX;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.obsavik.ErrorCodes;

final class NickCreateListener implements DatabaseReference.CompletionListener {
    NickCreateListener(long callbackId) {
        callback = callbackId;
    }
    public void onComplete(DatabaseError error, DatabaseReference ref) {

        int code;

        if (error != null) {
            code = ErrorCodes.FIREBASE_USER_CREATE_NICK_FAILED;
        }
        else {
            //success
            code = ErrorCodes.OK;
        }
        FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callback, code);
    }
    final long callback;
}
