/*
 * Stand-in for the Facebook SDK's dialog base: showing content starts the dialog's screen for a
 * result, which reaches the callback registered on the callback manager.
 */
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public abstract class FacebookDialogBase<CONTENT, RESULT> {
    private final Activity activity;
    private final int requestCode;

    protected FacebookDialogBase(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        callbackManager.register(requestCode, callback, this::result);
    }

    public void show(CONTENT content) {
        activity.startActivityForResult(screen(activity, content), requestCode);
    }

    protected abstract Intent screen(Activity activity, CONTENT content);

    protected abstract RESULT result(Intent data);
}
