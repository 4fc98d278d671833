package com.vellano.FirebaseX;

final class StorageFailureListener implements b.c.b.a.h.f {

    final long callbackId;

    StorageFailureListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void a(Exception _ex) {
        // Any exception maps to 3006, and the exception itself is discarded.
        FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 3006);
    }
}
