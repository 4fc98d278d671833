/*
 * Maps Facebook login outcomes to ErrorCodes values and returns them, with the native handle,
 * through FacebookXBridge.performLoginCallback.
 */
package com.obsavik.hptsum.FacebookX;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.obsavik.ErrorCodes;

final class LoginResultHandler implements FacebookCallback<LoginResult> {
    final long callbackId;

    LoginResultHandler(long callbackId) {
        this.callbackId = callbackId;
    }

    @Override
    public void onCancel() {
        FacebookXBridge.performLoginCallback(callbackId, ErrorCodes.SNS_LOGIN_CANCELLED);
    }

    @Override
    public void onError(FacebookException facebookException) {
        FacebookXBridge.performLoginCallback(callbackId, ErrorCodes.FACEBOOK_LOGIN_FAILED);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // A success is reported as OK only if a current access token exists afterwards. Otherwise
        // it is treated as a cancel and reported as SNS_LOGIN_CANCELLED.
        FacebookXBridge.performLoginCallback(callbackId, FacebookXBridge.isLoggedIn() ? ErrorCodes.OK : ErrorCodes.SNS_LOGIN_CANCELLED);
    }
}
