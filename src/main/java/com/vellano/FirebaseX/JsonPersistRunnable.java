/*
 * Holds a callback id and JSON text, and passes both to
 * FirebaseXBridge.OnCallbackJSONStringPersist when run.
 */
package com.vellano.FirebaseX;

final class JsonPersistRunnable implements Runnable {

    final long callbackId;
    final String json;

    JsonPersistRunnable(long _callbackId, String _json) {
        callbackId = _callbackId;
        json = _json;
    }

    @Override
    public void run() {
        FirebaseXBridge.OnCallbackJSONStringPersist(callbackId, json);
    }
}
