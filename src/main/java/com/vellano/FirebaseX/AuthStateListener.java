/*
 * Finishes pending sign-in and Facebook requests whenever Firebase reports a signed-in user. Each
 * pending request is a nonzero callback id in a static FirebaseXBridge field. The listener reports
 * to each pending id once, then sets that field to zero. When no user is signed in, nothing is
 * reported and the ids stay pending.
 */
package com.vellano.FirebaseX;

import com.google.firebase.auth.FirebaseAuth;
import com.obsavik.ErrorCodes;

final class AuthStateListener implements FirebaseAuth.AuthStateListener {

    @Override
    public void onAuthStateChanged(FirebaseAuth _firebaseAuth) {
        com.google.firebase.auth.FirebaseUser firebaseUser = _firebaseAuth.getCurrentUser();
        // check signed in
        if (firebaseUser != null) {
            // A zero id means no request is waiting. For uid abc, the callback receives
            // {"uid":"abc"}.
            if (FirebaseXBridge.s_lUserSignInOnServerCallback != 0) {
                FirebaseXBridge.PerformOnCallbackJSONStringOnce(
                        FirebaseXBridge.s_lUserSignInOnServerCallback, "{\"uid\":\"" + firebaseUser.getUid() + "\"}");
                // Clearing the id after the report stops a later auth event from firing the same
                // callback again.
                FirebaseXBridge.s_lUserSignInOnServerCallback = 0;
            }

            if (FirebaseXBridge.s_lLinkWithFacebook != 0) {
                // The OK for a Facebook link is sent here, because LinkFacebookTaskListener only
                // handles failures.
                FirebaseXBridge.PerformOnCallbackErrorCodeOnce(FirebaseXBridge.s_lLinkWithFacebook, ErrorCodes.OK);
                FirebaseXBridge.s_lLinkWithFacebook = 0;
            }

            if (FirebaseXBridge.s_lSignInWithFacebook != 0) {
                FirebaseXBridge.PerformOnCallbackErrorCodeOnce(FirebaseXBridge.s_lSignInWithFacebook, ErrorCodes.OK);
                FirebaseXBridge.s_lSignInWithFacebook = 0;
            }
        }
    }
}
