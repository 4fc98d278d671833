package com.vellano.FirebaseX;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;

final class LinkFacebookTaskListener implements OnCompleteListener<com.google.firebase.auth.AuthResult> {

    final long callbackId;

    LinkFacebookTaskListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void onComplete(Task<com.google.firebase.auth.AuthResult> _task) {
        // Only failures are handled here; a successful link is reported as 200 by
        // AuthStateListener through s_lLinkWithFacebook.
        if (!_task.isSuccessful()) {
            try {
                throw _task.getException();
            } catch (com.google.firebase.auth.FirebaseAuthUserCollisionException _ex) {
                // Every failure branch clears s_lLinkWithFacebook, so AuthStateListener cannot
                // later report 200 for this link.
                FirebaseXBridge.s_lLinkWithFacebook = 0;
                FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 3022);
            } catch (FirebaseException _ex) {
                FirebaseXBridge.s_lLinkWithFacebook = 0;
                FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 3021);
            } catch (Exception _ex) {
                // unknown error
                FirebaseXBridge.s_lLinkWithFacebook = 0;
                Log.e("FirebaseX", "linkWithFacebook", _task.getException());
                FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 3023);
            }
        }
    }
}
