/*
 * Handles only failed attempts to link a Facebook credential to the current Firebase user. Success
 * sends nothing here; AuthStateListener reports OK to s_lLinkWithFacebook. On failure, each clause
 * clears that shared field, so AuthStateListener will not report OK for it later, and then maps
 * the exception type to an error code for callbackId.
 */
package com.vellano.FirebaseX;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.obsavik.ErrorCodes;

final class LinkFacebookTaskListener implements OnCompleteListener<com.google.firebase.auth.AuthResult> {

    final long callbackId;

    LinkFacebookTaskListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void onComplete(Task<com.google.firebase.auth.AuthResult> _task) {
        if (!_task.isSuccessful()) {
            try {
                // Rethrowing the task's exception lets the catch clauses choose a code by type.
                // The collision clause must come before FirebaseException, because the collision
                // exception is a subclass of it.
                throw _task.getException();
            } catch (com.google.firebase.auth.FirebaseAuthUserCollisionException _ex) {
                FirebaseXBridge.s_lLinkWithFacebook = 0;
                FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FACEBOOK_CREDENTIAL_ALREADY_ASSOCIATED_WITH_OTHER_FIREBASE_USER);
            } catch (FirebaseException _ex) {
                FirebaseXBridge.s_lLinkWithFacebook = 0;
                FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FIREBASE_USER_ALREADY_LINKED_WITH_FACEBOOK);
            } catch (Exception _ex) {
                // unknown error
                FirebaseXBridge.s_lLinkWithFacebook = 0;
                Log.e("FirebaseX", "linkWithFacebook", _task.getException());
                FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FIREBASE_USER_SIGNIN_WITH_FACEBOOK_FAILED);
            }
        }
    }
}
