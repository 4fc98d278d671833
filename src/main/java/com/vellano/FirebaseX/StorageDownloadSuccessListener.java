package com.vellano.FirebaseX;

final class StorageDownloadSuccessListener implements b.c.b.a.h.g<com.google.firebase.storage.c_2.a_2> {

    final long callbackId;

    StorageDownloadSuccessListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void a(com.google.firebase.storage.c_2.a_2 result) {
        // The download result is not inspected; success is reported as plain 200.
        FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 200);
    }
}
