package com.vellano.FirebaseX;

final class RemoteConfigFetchListener implements b.c.b.a.h.e<Void> {

    final long callbackId;

    RemoteConfigFetchListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void a(b.c.b.a.h.k<Void> _task) {
        // On success, a() runs on the remote config instance before 200 is reported; a failure
        // skips it and reports 3501.
        if (_task.e()) {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.c().a();
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 200);
        } else {
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 3501);
        }
    }
}
