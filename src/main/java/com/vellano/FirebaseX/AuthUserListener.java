/*
 * Turns the result of a Firebase ID-token request into an error code for callbackId. Success gives
 * OK and failure gives FIREBASE_USER_REFRESH_TOKEN_FAILED. The token itself is never passed on.
 */
package com.vellano.FirebaseX;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obsavik.ErrorCodes;

final class AuthUserListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {

    final long callbackId;

    AuthUserListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void onComplete(Task<com.google.firebase.auth.GetTokenResult> _task) {
        if (_task.isSuccessful()) {
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.OK);
        } else {
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FIREBASE_USER_REFRESH_TOKEN_FAILED);
        }
    }
}
