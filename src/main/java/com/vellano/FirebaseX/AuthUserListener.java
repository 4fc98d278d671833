package com.vellano.FirebaseX;

final class AuthUserListener implements b.c.b.a.h.e<com.google.firebase.auth.s> {

    final long callbackId;

    AuthUserListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void a(b.c.b.a.h.k<com.google.firebase.auth.s> _task) {
        // Only the task's outcome matters: success reports 200, any failure reports 3009, and the
        // result is unused.
        if (_task.e()) {
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 200);
        } else {
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 3009);
        }
    }
}
