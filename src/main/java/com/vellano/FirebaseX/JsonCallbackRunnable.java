/*
 * Holds a callback id and JSON text, and passes both to FirebaseXBridge.OnCallbackJSONStringOnce
 * when run.
 */
package com.vellano.FirebaseX;

final class JsonCallbackRunnable implements Runnable {

    final long callbackId;
    final String json;

    JsonCallbackRunnable(long _callbackId, String _json) {
        callbackId = _callbackId;
        json = _json;
    }

    @Override
    public void run() {
        FirebaseXBridge.OnCallbackJSONStringOnce(callbackId, json);
    }

}
