package com.vellano.ViralX;

import android.app.AlertDialog;

final class RatePromptTask implements Runnable
{
    @Override
    public void run()
    {
        AlertDialog bx = new AlertDialog.Builder(ViralXBridge.s_activity.get()).create();
        bx.setTitle("Like this App?");
        bx.setMessage("If you like this App, please let us know to make it better!");
        bx.setButton(AlertDialog.BUTTON_POSITIVE, "Later", new RateLaterListener( this ));
        bx.setButton(AlertDialog.BUTTON_NEGATIVE, "Rate Now", new RateNowListener( this ));
        // Not cancelable, so the prompt closes only through one of its two buttons.
        bx.setCancelable(false);
        bx.show();
    }
}
