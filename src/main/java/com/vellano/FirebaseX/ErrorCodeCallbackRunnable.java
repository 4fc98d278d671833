/*
 * Holds a callback id and an error code, so that FirebaseXBridge.OnCallbackErrorCodeOnce can run
 * later on the thread the Runnable is posted to.
 */
package com.vellano.FirebaseX;

final class ErrorCodeCallbackRunnable implements Runnable {

    final long callbackId;
    final int errorCode;

    ErrorCodeCallbackRunnable(long _callbackId, int _errorCode) {
        callbackId = _callbackId;
        errorCode = _errorCode;
    }

    @Override
    public void run() {
        FirebaseXBridge.OnCallbackErrorCodeOnce(callbackId, errorCode);
    }
}
