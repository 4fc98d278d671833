/*
 * Reports only failed Firebase sign-ins with a Facebook credential. A successful task sends
 * nothing here, and AuthStateListener reports OK to s_lSignInWithFacebook.
 */
package com.vellano.FirebaseX;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obsavik.ErrorCodes;

final class SignInFacebookTaskListener implements OnCompleteListener<com.google.firebase.auth.AuthResult> {

    final long callbackId;

    SignInFacebookTaskListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void onComplete(Task<com.google.firebase.auth.AuthResult> _task) {
        if (!_task.isSuccessful()) {
            try {
                // Every exception lands in the single catch, which clears the pending field and
                // sends one failure code. That includes the NullPointerException raised by
                // throwing the null exception of a cancelled task.
                throw _task.getException();
            } catch (Exception _ex) {
                // unknown error
                FirebaseXBridge.s_lSignInWithFacebook = 0;
                Log.v("FirebaseX", "signInWithFacebook", _task.getException());
                FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FIREBASE_USER_SIGNIN_WITH_FACEBOOK_FAILED);
            }
        }
    }
}
