/*
 * Builds and shows a Facebook game request dialog for one recipient and message, and ties its
 * outcome to the native handle through ShareResultHandler.
 */
package com.obsavik.hptsum.FacebookX;

import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

final class SendRequestRunnable implements Runnable {
    final long callbackId;
    final String message;
    final String recipient;

    SendRequestRunnable(long callbackId, String message, String recipient) {
        this.callbackId = callbackId;
        this.message = message;
        this.recipient = recipient;
    }

    /**
     * Runs on the UI thread, as posted by sendRequest, since it creates and shows a dialog on the
     * bridge's activity.
     */
    @Override
    public void run() {
        GameRequestDialog dialog = new GameRequestDialog(FacebookXBridge.s_activity.get());
        dialog.registerCallback(FacebookXBridge.callbackManager, new ShareResultHandler(this));
        GameRequestContent.Builder builder = new GameRequestContent.Builder();
        builder.setMessage(this.message);
        builder.setTo(this.recipient);
        builder.setActionType(GameRequestContent.ActionType.SEND);
        builder.setObjectId("YOUR_FACEBOOK_OBJECT_ID");
        dialog.show(builder.build());
    }
}
