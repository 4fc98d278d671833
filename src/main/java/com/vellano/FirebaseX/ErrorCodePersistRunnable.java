/*
 * Holds a callback id and an error code for a later call to
 * FirebaseXBridge.OnCallbackErrorCodePersist, the Persist counterpart of
 * ErrorCodeCallbackRunnable.
 */
package com.vellano.FirebaseX;

final class ErrorCodePersistRunnable implements Runnable {

    final long callbackId;
    final int errorCode;

    ErrorCodePersistRunnable(long _callbackId, int _errorCode) {
        callbackId = _callbackId;
        errorCode = _errorCode;
    }

    @Override
    public void run() {
        FirebaseXBridge.OnCallbackErrorCodePersist(callbackId, errorCode);
    }
}
