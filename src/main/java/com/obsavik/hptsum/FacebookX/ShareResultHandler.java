/*
 * Turns the game request dialog's outcome into an ErrorCodes value and sends it, with the
 * request's native handle, through FacebookXBridge.performSendRequestCallback.
 */
package com.obsavik.hptsum.FacebookX;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;
import com.obsavik.ErrorCodes;

class ShareResultHandler implements FacebookCallback<GameRequestDialog.Result> {
    final SendRequestRunnable request;

    ShareResultHandler(SendRequestRunnable request) {
        this.request = request;
    }

    @Override
    public void onCancel() {
        // A cancelled dialog is reported with the same code used for a cancelled login,
        // SNS_LOGIN_CANCELLED.
        FacebookXBridge.performSendRequestCallback(request.callbackId, ErrorCodes.SNS_LOGIN_CANCELLED);
    }

    @Override
    public void onError(FacebookException error) {
        // Any SDK error becomes FACEBOOK_API_CALL_FAILED; the exception itself is not passed on.
        FacebookXBridge.performSendRequestCallback(request.callbackId, ErrorCodes.FACEBOOK_API_CALL_FAILED);
    }

    @Override
    public void onSuccess(GameRequestDialog.Result result) {
        FacebookXBridge.performSendRequestCallback(request.callbackId, ErrorCodes.OK);
    }
}
