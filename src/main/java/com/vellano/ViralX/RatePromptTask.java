/*
 * Builds and shows a rate prompt on the bridge's stored activity; offerToRate posts it with
 * runOnUiThread because dialogs must be created on the UI thread.
 */
package com.vellano.ViralX;

import android.app.AlertDialog;

final class RatePromptTask implements Runnable
{
    @Override
    public void run()
    {
        AlertDialog dialog = new AlertDialog.Builder(ViralXBridge.s_activity.get()).create();
        dialog.setTitle("Like this App?");
        dialog.setMessage("If you like this App, please let us know to make it better!");
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Later", new RateLaterListener( this ));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Rate Now", new RateNowListener( this ));
        // Back press and outside taps cannot dismiss it, so the user must pick a button.
        dialog.setCancelable(false);
        dialog.show();
    }
}
