/*
 * Carries a native login callback handle and result code, so FacebookXBridge.LoginCallback can be
 * invoked later on whatever thread runs it.
 */
package com.obsavik.hptsum.FacebookX;

final class LoginCallbackRunnable implements Runnable {
    final long callbackId;
    final int resultCode;

    LoginCallbackRunnable(long callbackId, int resultCode) {
        this.callbackId = callbackId;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        FacebookXBridge.LoginCallback(callbackId, resultCode);
    }
}
