/*
 * Builds and shows a like prompt on the bridge's stored activity; offerToLike posts it with
 * runOnUiThread because dialogs must be created on the UI thread.
 */
package com.vellano.ViralX;

import android.app.AlertDialog;

final class LikePromptTask implements Runnable
{
    @Override
    public void run()
    {
        AlertDialog dialog = new AlertDialog.Builder(ViralXBridge.s_activity.get()).create();
        dialog.setTitle("Like our App?");
        dialog.setMessage("Like our Facebook page to get updated of our Apps!");
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Later", new LikeLaterListener(this));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Like Now", new LikeNowListener(this));
        // Back press and outside taps cannot dismiss it, so the user must pick a button.
        dialog.setCancelable(false);
        dialog.show();
    }
}
