package com.obsavik.hptsum.FacebookX;

import android.app.Activity;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

/**
 * This must run on the UI thread because it shows a dialog. It registers on the shared
 * callbackManager, so its result arrives only through FacebookXBridge.onActivityResult.
 */
final class SendRequestRunnable implements Runnable {
    final long callbackId;
    final String message;
    final String recipient;

    SendRequestRunnable(long callbackId, String message, String recipient) {
        this.callbackId = callbackId;
        this.message = message;
        this.recipient = recipient;
    }

    @Override
    public void run() {
        FacebookDialogBase<GameRequestContent, GameRequestDialog.Result> dialog = new GameRequestDialog((Activity) FacebookXBridge.s_activity.get());
        dialog.registerCallback(FacebookXBridge.callbackManager, new ShareResultHandler(this));
        GameRequestContent.Builder builder = new GameRequestContent.Builder();
        builder.a(this.message);
        builder.c(this.recipient);
        builder.setActionType(GameRequestContent.ActionType.SEND);
        builder.b("YOUR_FACEBOOK_OBJECT_ID");
        dialog.a(builder.build());
    }
}
