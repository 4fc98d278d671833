package com.vellano.FirebaseX;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

final class NickCreateListener implements DatabaseReference.CompletionListener {
    NickCreateListener(long callbackId) {
        callback = callbackId;
    }
    public void onComplete(DatabaseError error, DatabaseReference ref) {

        int code;

        // 3004 on any database error and 200 otherwise, delivered once through the single-use
        // path.
        if (error != null) {
            code = 3004;
        }
        else {
            //success
            code = 200;
        }
        FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callback, code);
    }
    final long callback;
}
