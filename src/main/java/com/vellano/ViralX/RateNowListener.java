/*
 * Click handler for the rate prompt's "Rate Now" button; any click, whatever the which value,
 * calls ViralXBridge.goToRate.
 */
package com.vellano.ViralX;

import android.content.DialogInterface;

class RateNowListener implements DialogInterface.OnClickListener {    
    final RatePromptTask rateTask;
    
    RateNowListener( RatePromptTask task )
    {
        rateTask = task;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // the user decided to rate now
        ViralXBridge.goToRate();
    }
}
