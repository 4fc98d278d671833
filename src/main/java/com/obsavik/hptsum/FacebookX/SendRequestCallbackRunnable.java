/*
 * Holds a native send-request callback handle and result code, and on run passes both to
 * FacebookXBridge.SendRequestCallback.
 */
package com.obsavik.hptsum.FacebookX;

final class SendRequestCallbackRunnable implements Runnable {
    final long callbackId;
    final int resultCode;

    SendRequestCallbackRunnable(long callbackId, int resultCode) {
        this.callbackId = callbackId;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        FacebookXBridge.SendRequestCallback(callbackId, resultCode);
    }
}
