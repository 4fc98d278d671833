package com.vellano.FirebaseX;

final class StorageDownloadFailureListener implements b.c.b.a.h.f {

    final long callbackId;

    StorageDownloadFailureListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void a(Exception _ex) {
        // Download failures use 3007, distinct from the 3006 of StorageFailureListener.
        FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 3007);
    }
}
