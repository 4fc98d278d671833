package com.vellano.FirebaseX;

import com.google.firebase.auth.AuthResult;

final class UserSignInListener implements b.c.b.a.h.e<AuthResult> {
    UserSignInListener(long cb)
    {
        callback = cb;
    }
    public void a(b.c.b.a.h.k<AuthResult> task) {
        // Reports 3001 only when task.e() is false; otherwise nothing is sent.
        if (!task.e()) {
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callback, 3001);
        }
    }
    final long callback;
}
