/*
 * Completion handler for the anonymous sign-in that FirebaseXBridge.userSignInOnServer starts when
 * no user is signed in. A failed task is sent once to the stored callback id as
 * FIREBASE_USER_SIGN_IN_ANONYMOUSLY_FAILED.
 */
package com.vellano.FirebaseX;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.obsavik.ErrorCodes;

final class UserSignInListener implements OnCompleteListener<AuthResult> {
    UserSignInListener(long cb)
    {
        callback = cb;
    }
    public void onComplete(Task<AuthResult> task) {
        // Reports 3001 only when task.isSuccessful() is false; otherwise nothing is sent.
        if (!task.isSuccessful()) {
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callback, ErrorCodes.FIREBASE_USER_SIGN_IN_ANONYMOUSLY_FAILED);
        }
    }
    final long callback;
}
