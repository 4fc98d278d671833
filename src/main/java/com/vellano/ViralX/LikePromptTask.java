package com.vellano.ViralX;

import android.app.AlertDialog;

final class LikePromptTask implements Runnable
{
    @Override
    public void run()
    {
        AlertDialog bx = new AlertDialog.Builder(ViralXBridge.s_activity.get()).create();
        bx.setTitle("Like our App?");
        bx.setMessage("Like our Facebook page to get updated of our Apps!");
        bx.setButton(AlertDialog.BUTTON_POSITIVE, "Later", new LikeLaterListener(this));
        bx.setButton(AlertDialog.BUTTON_NEGATIVE, "Like Now", new LikeNowListener(this));
        // Not cancelable, so the prompt closes only through one of its two buttons.
        bx.setCancelable(false);
        bx.show();
    }
}
