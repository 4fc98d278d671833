package com.vellano.FirebaseX;

import android.util.Log;

final class SignInFacebookTaskListener implements b.c.b.a.h.e<com.google.firebase.auth.AuthResult> {

    final long callbackId;

    SignInFacebookTaskListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void a(b.c.b.a.h.k<com.google.firebase.auth.AuthResult> _task) {
        // Every failure maps to 3023 and clears s_lSignInWithFacebook; success is left to
        // AuthStateListener.
        if (!_task.e()) {
            try {
                throw _task.a();
            } catch (Exception _ex) {
                // unknown error
                FirebaseXBridge.s_lSignInWithFacebook = 0;
                Log.v("FirebaseX", "signInWithFacebook", _task.a());
                FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 3023);
            }
        }
    }
}
